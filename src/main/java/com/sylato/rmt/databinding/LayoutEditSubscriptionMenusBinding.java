package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * Keeps only the first icon and label; the constructor's second icon and second label are never
 * stored.
 */
public final class LayoutEditSubscriptionMenusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppBaseTextView labelText;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  /**
   * iconView2 and labelText2 are accepted but dropped, so only the first pair can be reached
   * through this binding.
   */
  public LayoutEditSubscriptionMenusBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstView, @NonNull ImageView iconView, @NonNull AppBaseTextView labelText,
      @NonNull View secondView, @NonNull ImageView iconView2,
      @NonNull AppBaseTextView labelText2) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelText = labelText;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
