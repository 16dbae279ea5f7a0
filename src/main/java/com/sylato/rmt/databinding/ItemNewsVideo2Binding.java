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
 * Holds a video news row with title, source and time texts, a cover image, a bold name and a
 * divider.
 */
public final class ItemNewsVideo2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final BaseTextView sourceText;

  @NonNull
  public final BaseTextView timeText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final SylatoBoldTextView nameText;

  @NonNull
  public final View divider;

  /**
   * Of the nine arguments, only seven are kept; the layout and the first ImageView are not stored.
   */
  public ItemNewsVideo2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView titleText, @NonNull LinearLayout layout,
      @NonNull BaseTextView sourceText, @NonNull BaseTextView timeText, @NonNull ImageView view,
      @NonNull ImageView coverImage, @NonNull SylatoBoldTextView nameText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.sourceText = sourceText;
    this.timeText = timeText;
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
