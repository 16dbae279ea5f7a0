/*
 * Binds the item_group_title_layout layout, a LinearLayout root with a single bold title view.
 * inflate builds the layout, can attach it to a parent, and passes the root to bind. bind finds
 * the title by id or throws a NullPointerException naming it, and it casts the root to
 * LinearLayout.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

public final class ItemGroupTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SylatoBoldTextView specialReportGroupTitle;

  public ItemGroupTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SylatoBoldTextView specialReportGroupTitle) {
    this.rootView = rootView;
    this.specialReportGroupTitle = specialReportGroupTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root for bind, while parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.item_group_title_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTitleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.specialReportGroupTitle;
      SylatoBoldTextView specialReportGroupTitle = rootView.findViewById(id);
      if (specialReportGroupTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemGroupTitleLayoutBinding((LinearLayout) rootView, specialReportGroupTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
