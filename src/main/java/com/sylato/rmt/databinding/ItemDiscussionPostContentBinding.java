package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.sylato.rmt.ui.view.SylatoTextView;

/**
 * Holds the views of a discussion post's content. Its root is a plain View.
 */
public final class ItemDiscussionPostContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final SylatoTextView contentText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final SylatoTextView nameText;

  @NonNull
  public final SylatoBoldTextView titleText;

  @NonNull
  public final SylatoTextView timeText;

  /**
   * infoArea and clickRegion are accepted but not stored. nameText, timeText and contentText share
   * one type, so their order matters.
   */
  public ItemDiscussionPostContentBinding(@NonNull View rootView, @NonNull ImageView avatarImage,
      @NonNull SylatoTextView nameText, @NonNull SylatoTextView timeText,
      @NonNull SylatoTextView contentText, @NonNull View infoArea, @NonNull View clickRegion,
      @NonNull TextView labelText, @NonNull SylatoBoldTextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.labelText = labelText;
    this.nameText = nameText;
    this.titleText = titleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
