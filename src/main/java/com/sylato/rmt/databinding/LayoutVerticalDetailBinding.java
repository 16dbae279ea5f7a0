package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.CustomizedLottieAnimationView;
import com.sylato.rmt.ui.view.ConstraintViewGroup;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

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

  @NonNull
  public static LayoutVerticalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_vertical_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVerticalDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.titleText;
      SylatoBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.extraIcon;
      ImageView extraIcon = rootView.findViewById(id);
      if (extraIcon == null) {
        break missingId;
      }

      id = R.id.firstGroup;
      ConstraintViewGroup firstGroup = rootView.findViewById(id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.firstAnimation;
      CustomizedLottieAnimationView firstAnimation = rootView.findViewById(id);
      if (firstAnimation == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.secondGroup;
      ConstraintViewGroup secondGroup = rootView.findViewById(id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.extraIcon2;
      ImageView extraIcon2 = rootView.findViewById(id);
      if (extraIcon2 == null) {
        break missingId;
      }

      id = R.id.thirdGroup;
      ConstraintViewGroup thirdGroup = rootView.findViewById(id);
      if (thirdGroup == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.secondAnimation;
      CustomizedLottieAnimationView secondAnimation = rootView.findViewById(id);
      if (secondAnimation == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      return new LayoutVerticalDetailBinding(rootView, titleText, iconView, extraIcon, firstGroup,
          firstText, firstAnimation, secondIcon, secondGroup, secondText, extraIcon2, thirdGroup,
          thirdText, secondAnimation, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
