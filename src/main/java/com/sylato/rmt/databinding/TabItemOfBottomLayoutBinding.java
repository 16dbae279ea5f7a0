/*
 * Inflates a bottom tab item whose root must be a ConstraintLayout and binds its icon and title.
 * bind requires three IDs under the root, bottomTabDot, bottomTabIcon and bottomTabTitle, checked
 * in that order. The first one that cannot be found is reported by resource name in a
 * NullPointerException. inflate creates the root, optionally attaches it to a parent, and then
 * calls bind.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.ui.view.DotView;

public final class TabItemOfBottomLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppBaseTextView title;

  public TabItemOfBottomLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull DotView dot,
      @NonNull ImageView icon, @NonNull AppBaseTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemOfBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that fails breaks out with id holding that ID, so the code after the block only
    // formats the error.
    missingId: {
      id = R.id.bottomTabDot;
      DotView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.bottomTabIcon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.bottomTabTitle;
      AppBaseTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all three lookups
      // have succeeded.
      return new TabItemOfBottomLayoutBinding((ConstraintLayout) rootView, dot, icon, title);
    }
    // Example: if bottomTabIcon is missing, id is R.id.bottomTabIcon, bottomTabTitle is never
    // looked up, and the message ends in a name of the form package:id/bottomTabIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabItemOfBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemOfBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. The addView below attaches the root when asked,
    // and it throws for a null parent.
    View root = inflater.inflate(R.layout.tab_item_of_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
