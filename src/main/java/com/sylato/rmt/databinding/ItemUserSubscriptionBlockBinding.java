package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/** Binding for subscription user block layout. */
public final class ItemUserSubscriptionBlockBinding implements ViewBinding {
  /**
   * Several dividers and two guidelines are layout-only, so only the views below are exposed.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final View bottomDivider;

  @NonNull public final View cloudContainer;

  @NonNull public final ImageView ivLeft;

  @NonNull public final ImageView ivRight;

  @NonNull public final AppBaseTextView tvBottomTitle;

  @NonNull public final View topDivider;

  /**
   * glCenter, divider3, divider4 and glBottom are accepted but not stored.
   */
  public ItemUserSubscriptionBlockBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider,
      @NonNull View cloudContainer,
      @NonNull ImageView ivLeft,
      @NonNull Guideline glCenter,
      @NonNull View divider3,
      @NonNull ImageView ivRight,
      @NonNull View divider4,
      @NonNull AppBaseTextView tvBottomTitle,
      @NonNull Guideline glBottom,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.cloudContainer = cloudContainer;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvBottomTitle = tvBottomTitle;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
