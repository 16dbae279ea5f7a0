/*
 * Binds item_more_layout, a ConstraintLayout root holding an icon, a nested ConstraintLayout, a
 * divider view and a label. bind resolves the four children in the order icon, moreSpace, divider,
 * label and throws on the first one missing. inflate builds the tree first and then calls bind.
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

import com.sylato.rmt.ui.view.BaseTextView;
import com.szpmc.rmt.R;

public final class ItemMoreLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final BaseTextView labelText;

  @NonNull
  public final ConstraintLayout moreSpace;

  /**
   * The icon, the moreSpace layout, the divider and the label are all kept.
   */
  public ItemMoreLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView moreIcon,
      @NonNull ConstraintLayout moreSpace, @NonNull View divider, @NonNull BaseTextView labelText) {
    // The parameters put moreSpace before divider, while the fields are declared the other way
    // round. Callers passing arguments by position must follow the parameter order.
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.divider = divider;
    this.labelText = labelText;
    this.moreSpace = moreSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: with divider absent, the icon and moreSpace lookups pass and the message names
    // R.id.divider; labelText is never looked up.
    missingId: {
      id = R.id.moreIcon;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.moreSpace;
      ConstraintLayout moreSpace = rootView.findViewById(id);
      if (moreSpace == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.labelText;
      BaseTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with moreSpace before divider. The
      // root cast requires a ConstraintLayout.
      return new ItemMoreLayoutBinding((ConstraintLayout) rootView, moreIcon, moreSpace, divider,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
