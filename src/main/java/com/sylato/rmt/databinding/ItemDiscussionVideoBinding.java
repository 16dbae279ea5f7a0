package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * Field names differ from argument names: picCover becomes coverImage and picCenter becomes
 * videoGroup.
 */
public final class ItemDiscussionVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final AppBaseTextView titleText;

  @NonNull
  public final Group videoGroup;

  /**
   * Of the eight arguments only picCover, picCenter and titleText are stored beside the root.
   */
  public ItemDiscussionVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View picFullArea,
      @NonNull View picHalfArea, @NonNull ImageView picRight, @NonNull ImageView picCover,
      @NonNull Group picCenter, @NonNull View gradientBottomMask,
      @NonNull AppBaseTextView titleText) {
    this.rootView = rootView;
    this.coverImage = picCover;
    this.videoGroup = picCenter;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
