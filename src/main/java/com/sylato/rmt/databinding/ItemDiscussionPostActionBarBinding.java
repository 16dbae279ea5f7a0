package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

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

  @NonNull
  public static ItemDiscussionPostActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_discussion_post_action_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemDiscussionPostActionBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.likeText;
      AppBaseTextView likeText = rootView.findViewById(id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.commentText;
      AppBaseTextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.shareText;
      AppBaseTextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      return new ItemDiscussionPostActionBarBinding(rootView, likeText, commentText, shareText,
          iconImage, countText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
