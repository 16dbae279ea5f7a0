/*
 * Inflates and checks the item_publishpost_titile layout, a ConstraintLayout that must contain
 * three views with ids space18, titleInput and mainContainer. bind looks each one up in turn and
 * throws if any is missing. The constructor receives all three but keeps only the root.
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

import com.sylato.rmt.ui.common.AppBaseEditText;
import com.szpmc.rmt.R;

/** Binding for the publish-post title item layout. */
public final class ItemPublishpostTitileBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Only rootView is assigned; the three child arguments are not kept in fields.
   */
  public ItemPublishpostTitileBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Space space18,
      @NonNull AppBaseEditText titleInput,
      @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishpostTitileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishpostTitileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the parent supply layout params without adding the
    // view. The add happens below only when attachToParent is true, and a null parent with true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_publishpost_titile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishpostTitileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before its lookup, so when a break leaves this block id names the first
    // missing view. For example, with space18 present and titleInput absent, id is R.id.titleInput
    // at the break and mainContainer is never searched.
    missingId: {
      id = R.id.space18;
      Space space18 = rootView.findViewById(id);
      if (space18 == null) {
        break missingId;
      }

      id = R.id.titleInput;
      AppBaseEditText titleInput = rootView.findViewById(id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemPublishpostTitileBinding((ConstraintLayout) rootView, space18, titleInput,
          mainContainer);
    }
    // Turns the numeric id into its resource name for the message; the exception raised is a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
