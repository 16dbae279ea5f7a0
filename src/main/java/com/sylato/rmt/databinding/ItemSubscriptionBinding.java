package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;

/** Binding for the subscription item layout. */
public final class ItemSubscriptionBinding implements ViewBinding {
  /**
   * badgeLayer is a ConstraintLayout Layer, which moves or hides its referenced views as one
   * group.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final Layer badgeLayer;

  @NonNull public final ImageView ivRight;

  @NonNull public final BaseTextView tvDescription;

  /**
   * Despite the tv prefix, this field is an ImageView, not a text view.
   */
  @NonNull public final ImageView tvLeftUpdate;

  @NonNull public final SylatoBoldTextView tvTitle;

  /**
   * Each argument is stored directly, and none may be null.
   */
  public ItemSubscriptionBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Layer badgeLayer,
      @NonNull ImageView ivRight,
      @NonNull BaseTextView tvDescription,
      @NonNull ImageView tvLeftUpdate,
      @NonNull SylatoBoldTextView tvTitle) {
    this.rootView = rootView;
    this.badgeLayer = badgeLayer;
    this.ivRight = ivRight;
    this.tvDescription = tvDescription;
    this.tvLeftUpdate = tvLeftUpdate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
