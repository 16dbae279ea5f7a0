package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;

/**
 * Holds one entry of the more list: an icon, a divider and a label under a ConstraintLayout root.
 */
public final class ItemMoreLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final BaseTextView labelText;

  /**
   * Only the icon, divider and label are kept; the layout argument is not stored in any field.
   */
  public ItemMoreLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout layout, @NonNull View divider, @NonNull BaseTextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.divider = divider;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
