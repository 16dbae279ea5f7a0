package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a single post picture with a count label over it, both inside a FrameLayout root.
 */
public final class ItemDiscussionPostPicBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView picImage;

  /**
   * picImage comes before countText here, which is the reverse of the field order.
   */
  public ItemDiscussionPostPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView picImage,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.countText = countText;
    this.picImage = picImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
