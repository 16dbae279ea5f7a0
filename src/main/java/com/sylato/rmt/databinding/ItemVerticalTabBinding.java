package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;

/** Binding for the vertical tab item layout. */
public final class ItemVerticalTabBinding implements ViewBinding {
  /**
   * An icon with a text label, used as one entry in a vertical tab list.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView ivIcon;

  @NonNull public final BaseTextView tvText;

  /**
   * Both child views are stored directly.
   */
  public ItemVerticalTabBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon,
      @NonNull BaseTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
