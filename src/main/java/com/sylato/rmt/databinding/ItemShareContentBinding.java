package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/** Binding for share content layout. */
public final class ItemShareContentBinding implements ViewBinding {
  /**
   * A row made of an icon beside a text label inside a ConstraintLayout.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView shareContentIcon;

  @NonNull public final AppBaseTextView txtShareContent;

  /**
   * All three views come from the inflated layout, and each is stored as a final field.
   */
  public ItemShareContentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView shareContentIcon,
      @NonNull AppBaseTextView txtShareContent) {
    this.rootView = rootView;
    this.shareContentIcon = shareContentIcon;
    this.txtShareContent = txtShareContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
