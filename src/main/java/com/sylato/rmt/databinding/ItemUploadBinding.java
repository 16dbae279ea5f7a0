package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/** Binding for Upload layout. */
public final class ItemUploadBinding implements ViewBinding {
  /**
   * cover and uploadIcon sit in the same layout as contentImg, so callers switch visibility
   * between the upload state and the content state.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView contentImg;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final View cover;

  @NonNull public final ImageView deleteImg;

  @NonNull public final CardView imgContainer;

  @NonNull public final ImageView uploadIcon;

  @NonNull public final AppBaseTextView uploadTmg;

  /**
   * Every view passed in is kept, so all children are reachable as fields.
   */
  public ItemUploadBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImg,
      @NonNull ConstraintLayout contentLayout,
      @NonNull View cover,
      @NonNull ImageView deleteImg,
      @NonNull CardView imgContainer,
      @NonNull ImageView uploadIcon,
      @NonNull AppBaseTextView uploadTmg) {
    this.rootView = rootView;
    this.contentImg = contentImg;
    this.contentLayout = contentLayout;
    this.cover = cover;
    this.deleteImg = deleteImg;
    this.imgContainer = imgContainer;
    this.uploadIcon = uploadIcon;
    this.uploadTmg = uploadTmg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
