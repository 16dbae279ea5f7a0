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
 * Holds the views of the video news content item. Construction needs eight views; iconView is
 * accepted but not stored.
 */
public final class ItemDetailVideoNewsContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final BaseTextView headerText;

  @NonNull
  public final SylatoBoldTextView headlineText;

  @NonNull
  public final BaseTextView sourceText;

  @NonNull
  public final BaseTextView subtitleText;

  /**
   * Three arguments share the type BaseTextView, so the compiler cannot catch them being swapped.
   * Their order is headerText, subtitleText, then sourceText.
   */
  public ItemDetailVideoNewsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView headerText, @NonNull View iconView,
      @NonNull BaseTextView subtitleText, @NonNull LinearLayout bodyLayout,
      @NonNull ImageView coverImage, @NonNull BaseTextView sourceText,
      @NonNull SylatoBoldTextView headlineText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.coverImage = coverImage;
    this.headerText = headerText;
    this.headlineText = headlineText;
    this.sourceText = sourceText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
