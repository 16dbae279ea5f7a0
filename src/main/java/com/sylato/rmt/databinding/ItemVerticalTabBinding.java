/*
 * Inflates the item_vertical_tab layout and binds two required children of its ConstraintLayout
 * root, an indicator image and a tab label. bind looks up the indicator first and the text second,
 * throwing a NullPointerException that names the first missing id. On success both are stored.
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

/** Binding for the vertical tab item layout. */
public final class ItemVerticalTabBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView verticalItemTabIndicator;

  @NonNull public final BaseTextView verticalItemTabText;

  public ItemVerticalTabBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView verticalItemTabIndicator,
      @NonNull BaseTextView verticalItemTabText) {
    this.rootView = rootView;
    this.verticalItemTabIndicator = verticalItemTabIndicator;
    this.verticalItemTabText = verticalItemTabText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; addView runs only when attachToParent is true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_vertical_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With the indicator present and the text absent, id holds R.id.verticalItemTabText at the
    // break.
    missingId: {
      id = R.id.verticalItemTabIndicator;
      ImageView verticalItemTabIndicator = rootView.findViewById(id);
      if (verticalItemTabIndicator == null) {
        break missingId;
      }

      id = R.id.verticalItemTabText;
      // The assignment casts, so a view with this id that is not a BaseTextView throws
      // ClassCastException.
      BaseTextView verticalItemTabText = rootView.findViewById(id);
      if (verticalItemTabText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemVerticalTabBinding((ConstraintLayout) rootView, verticalItemTabIndicator, verticalItemTabText);
    }
    // getResourceName converts id into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
