package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;

/**
 * Holds the views of the detail subscription item. Construction requires all nine views, but only
 * eight are kept as fields; maskView is accepted and not stored.
 */
public final class ItemDetailSubscriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronImage;

  @NonNull
  public final BaseTextView descriptionText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final View separatorView;

  @NonNull
  public final SylatoBoldTextView subscribeText;

  @NonNull
  public final SylatoBoldTextView titleText;

  /**
   * Argument order differs from field order: infoLayout comes before descriptionText here.
   * Positional callers must follow this signature.
   */
  public ItemDetailSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronImage, @NonNull LinearLayout infoLayout,
      @NonNull BaseTextView descriptionText, @NonNull View separatorView,
      @NonNull ImageView logoImage, @NonNull SylatoBoldTextView subscribeText,
      @NonNull View maskView, @NonNull SylatoBoldTextView titleText) {
    this.rootView = rootView;
    this.chevronImage = chevronImage;
    this.descriptionText = descriptionText;
    this.infoLayout = infoLayout;
    this.logoImage = logoImage;
    this.separatorView = separatorView;
    this.subscribeText = subscribeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
