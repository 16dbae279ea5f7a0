package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * The root is a plain View rather than a layout class, so callers cannot assume a ViewGroup type
 * for getRoot.
 */
public final class ItemDiscussionPostActionBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppBaseTextView likeText;

  @NonNull
  public final AppBaseTextView commentText;

  @NonNull
  public final AppBaseTextView shareText;

  /**
   * likeText, commentText and shareText all share one type; positional order decides which field
   * each one fills.
   */
  public ItemDiscussionPostActionBarBinding(@NonNull View rootView,
      @NonNull AppBaseTextView likeText, @NonNull AppBaseTextView commentText,
      @NonNull AppBaseTextView shareText, @NonNull ImageView iconImage,
      @NonNull TextView countText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.likeText = likeText;
    this.commentText = commentText;
    this.shareText = shareText;
    this.iconImage = iconImage;
    this.countText = countText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
