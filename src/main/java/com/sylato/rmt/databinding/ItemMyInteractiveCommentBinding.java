package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.sylato.rmt.utils.CycleLoadingView;

/**
 * Holds a comment row in the user's interactions list: a name, an avatar, content and media, a
 * loading view, a time text and a nested info binding.
 */
public final class ItemMyInteractiveCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SylatoBoldTextView nameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final BaseTextView contentText;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final CycleLoadingView loadingView;

  /**
   * This is a nested binding rather than a plain view, so its own getRoot gives the included
   * layout's root.
   */
  @NonNull
  public final ItemMyInteractiveCommentInfoBinding infoBinding;

  @NonNull
  public final BaseTextView timeText;

  /**
   * All eight references are stored unchanged; no lookup happens here.
   */
  public ItemMyInteractiveCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SylatoBoldTextView nameText, @NonNull ImageView avatarImage,
      @NonNull BaseTextView contentText, @NonNull ImageView mediaImage,
      @NonNull CycleLoadingView loadingView,
      @NonNull ItemMyInteractiveCommentInfoBinding infoBinding,
      @NonNull BaseTextView timeText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.mediaImage = mediaImage;
    this.loadingView = loadingView;
    this.infoBinding = infoBinding;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
