package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;

/** Binding for album banner layout. */
public final class ItemVideoAlbumBannerBinding implements ViewBinding {
  /**
   * This class has the same fields as ItemVideoAlbumListBinding, so changes to one usually apply
   * to the other.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView coverImage;

  @NonNull public final TextView cover;

  @NonNull public final BaseTextView splitTag;

  @NonNull public final BaseTextView title;

  /**
   * mask is accepted but not stored, so callers cannot reach it through a field.
   */
  public ItemVideoAlbumBannerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage,
      @NonNull TextView cover,
      @NonNull View mask,
      @NonNull BaseTextView splitTag,
      @NonNull BaseTextView title) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.cover = cover;
    this.splitTag = splitTag;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
