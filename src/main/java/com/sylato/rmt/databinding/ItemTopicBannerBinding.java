package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.ui.view.BlurringView;

/** Binding for Topic BannerBinding layout. */
public final class ItemTopicBannerBinding implements ViewBinding {
  /**
   * blurringView is drawn over the background image, and the logo and title sit on top of it.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView ivBg;

  @NonNull public final ImageView ivLogo;

  @NonNull public final BlurringView blurringView;

  @NonNull public final AppBaseTextView titleName;

  /**
   * Every argument is stored unchanged as a final field.
   */
  public ItemTopicBannerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg,
      @NonNull ImageView ivLogo,
      @NonNull BlurringView blurringView,
      @NonNull AppBaseTextView titleName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.blurringView = blurringView;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
