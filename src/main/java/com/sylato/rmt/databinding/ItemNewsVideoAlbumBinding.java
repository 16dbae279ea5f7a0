package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;

/**
 * Holds a video album row with a title, a cover image, a bold name and a divider.
 */
public final class ItemNewsVideoAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final SylatoBoldTextView nameText;

  @NonNull
  public final View divider;

  /**
   * Every reference is stored as given; callers must take them from the same inflated layout.
   */
  public ItemNewsVideoAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView titleText, @NonNull ImageView coverImage,
      @NonNull SylatoBoldTextView nameText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
