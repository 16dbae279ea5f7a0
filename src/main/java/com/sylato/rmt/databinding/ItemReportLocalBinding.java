/*
 * Inflates the item_report_local layout and verifies that its ConstraintLayout root holds four
 * required children, checked in the order cityOutText, headerContainer, headerText, space4. Only
 * the root is kept in the resulting binding, so the children are reached through getRoot.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

/** Binding for Report Local layout. */
public final class ItemReportLocalBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Takes the four children so bind can pass what it found, but assigns only rootView.
   */
  public ItemReportLocalBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppBaseTextView cityOutText,
      @NonNull ConstraintLayout headerContainer,
      @NonNull AppBaseTextView headerText,
      @NonNull Space space4) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, adds the view to parent only if asked, then binds. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_report_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportLocalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order below and stop at the first null. If headerText and space4 are both
    // missing, only headerText is reported, because the block breaks before space4 is searched.
    missingId: {
      id = R.id.cityOutText;
      AppBaseTextView cityOutText = rootView.findViewById(id);
      if (cityOutText == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerText;
      AppBaseTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = rootView.findViewById(id);
      if (space4 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemReportLocalBinding((ConstraintLayout) rootView, cityOutText, headerContainer,
          headerText, space4);
    }
    // getResourceName yields the full name of the missing id for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
