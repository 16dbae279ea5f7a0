package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;

/**
 * Holds a topic row: a cover image, an icon, a bold name and a title text under one
 * ConstraintLayout root.
 */
public final class ItemNewsTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SylatoBoldTextView nameText;

  /**
   * Every reference is stored as passed; no view is looked up here.
   */
  public ItemNewsTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView titleText, @NonNull ImageView coverImage,
      @NonNull ImageView iconImage, @NonNull SylatoBoldTextView nameText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
