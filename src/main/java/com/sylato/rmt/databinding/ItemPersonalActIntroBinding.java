package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an activity intro row: an icon, a title, a divider and a description inside an inner
 * ConstraintLayout.
 */
public final class ItemPersonalActIntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ConstraintLayout introLayout;

  /**
   * The inner intro layout is kept separately from the root, so the two fields refer to different
   * views.
   */
  public ItemPersonalActIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull View divider,
      @NonNull TextView descText, @NonNull ConstraintLayout introLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.divider = divider;
    this.descText = descText;
    this.introLayout = introLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
