package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.CustomizedLottieAnimationView;
import com.sylato.rmt.ui.view.ConstraintViewGroup;
import com.sylato.rmt.ui.view.SylatoBoldTextView;

/**
 * Holds the vertical detail layout's views; two of the constructor's icons are not stored.
 */
public final class LayoutVerticalDetailBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CustomizedLottieAnimationView firstAnimation;

  @NonNull
  public final ConstraintViewGroup firstGroup;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ConstraintViewGroup secondGroup;

  @NonNull
  public final CustomizedLottieAnimationView secondAnimation;

  @NonNull
  public final ConstraintViewGroup thirdGroup;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final SylatoBoldTextView titleText;

  @NonNull
  public final TextView fourthText;

  /**
   * extraIcon and extraIcon2 are accepted but dropped, and the parameter order differs from the
   * field order.
   */
  public LayoutVerticalDetailBinding(@NonNull View rootView, @NonNull SylatoBoldTextView titleText,
      @NonNull ImageView iconView, @NonNull ImageView extraIcon,
      @NonNull ConstraintViewGroup firstGroup, @NonNull TextView firstText,
      @NonNull CustomizedLottieAnimationView firstAnimation, @NonNull ImageView secondIcon,
      @NonNull ConstraintViewGroup secondGroup, @NonNull TextView secondText,
      @NonNull ImageView extraIcon2, @NonNull ConstraintViewGroup thirdGroup,
      @NonNull TextView thirdText, @NonNull CustomizedLottieAnimationView secondAnimation,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.firstAnimation = firstAnimation;
    this.firstGroup = firstGroup;
    this.secondIcon = secondIcon;
    this.firstText = firstText;
    this.secondGroup = secondGroup;
    this.secondAnimation = secondAnimation;
    this.thirdGroup = thirdGroup;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.titleText = titleText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
