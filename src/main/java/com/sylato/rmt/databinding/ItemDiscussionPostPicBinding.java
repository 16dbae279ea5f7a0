/*
 * Gives typed access to the two children of the item_discussion_post_pic layout, whose root is a
 * FrameLayout. inflate builds the layout, can attach it to a parent, and hands the root to bind.
 * bind finds the image and the tag text by id, or throws a NullPointerException naming whichever
 * is missing first. bind casts the root to FrameLayout, so a root of any other type cannot be
 * bound.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class ItemDiscussionPostPicBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView discussionPostPicTag;

  @NonNull
  public final ImageView discussionPostPicIv;

  /**
   * discussionPostPicIv comes before discussionPostPicTag here, which is the reverse of the field order.
   */
  public ItemDiscussionPostPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView discussionPostPicIv,
      @NonNull TextView discussionPostPicTag) {
    this.rootView = rootView;
    this.discussionPostPicTag = discussionPostPicTag;
    this.discussionPostPicIv = discussionPostPicIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionPostPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionPostPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root for bind, while parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.item_discussion_post_pic, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionPostPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set. For example, if the image is found but the tag
    // is not, the message names R.id.discussionPostPicTag.
    missingId: {
      id = R.id.discussionPostPicIv;
      ImageView discussionPostPicIv = rootView.findViewById(id);
      if (discussionPostPicIv == null) {
        break missingId;
      }

      id = R.id.discussionPostPicTag;
      TextView discussionPostPicTag = rootView.findViewById(id);
      if (discussionPostPicTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemDiscussionPostPicBinding((FrameLayout) rootView, discussionPostPicIv, discussionPostPicTag);
    }
    // getResourceName turns the numeric id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
