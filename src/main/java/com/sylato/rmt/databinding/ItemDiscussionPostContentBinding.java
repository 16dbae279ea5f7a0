/*
 * Gives typed access to the views that the item_discussion_post_content layout adds into a
 * caller's container. inflate requires a parent, inflates the layout straight into it, and binds
 * the parent itself, so getRoot returns that container. bind finds eight children by id in
 * constructor order, and the first one that is missing ends binding with a NullPointerException
 * naming it. No cast is made, so any view holding these ids can be bound.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.sylato.rmt.ui.view.SylatoTextView;
import com.szpmc.rmt.R;

public final class ItemDiscussionPostContentBinding implements ViewBinding {
  /**
   * This is the caller's container when the binding comes from inflate; it is typed as View
   * because bind does not cast it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView discussionAvatar;

  @NonNull
  public final SylatoTextView contentText;

  @NonNull
  public final TextView discussionPostSubBtn;

  @NonNull
  public final SylatoTextView discussionAvatarName;

  @NonNull
  public final SylatoBoldTextView discussionTitle;

  @NonNull
  public final SylatoTextView timeText;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View discussionExpand;

  /**
   * infoArea is accepted but not stored. discussionAvatarName, timeText and contentText share
   * one type, so their order matters.
   */
  public ItemDiscussionPostContentBinding(@NonNull View rootView, @NonNull ImageView discussionAvatar,
      @NonNull SylatoTextView discussionAvatarName, @NonNull SylatoTextView timeText,
      @NonNull SylatoTextView contentText, @NonNull View infoArea, @NonNull View discussionExpand,
      @NonNull TextView discussionPostSubBtn, @NonNull SylatoBoldTextView discussionTitle) {
    this.rootView = rootView;
    this.discussionAvatar = discussionAvatar;
    this.contentText = contentText;
    this.discussionPostSubBtn = discussionPostSubBtn;
    this.discussionAvatarName = discussionAvatarName;
    this.discussionTitle = discussionTitle;
    this.timeText = timeText;
    this.discussionExpand = discussionExpand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionPostContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views as children of parent.
    inflater.inflate(R.layout.item_discussion_post_content, parent);
    // The lookups cover every descendant of parent, not only the views that were just inflated.
    return bind(parent);
  }

  @NonNull
  public static ItemDiscussionPostContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set. For example, if discussionAvatar and
    // discussionAvatarName are found but timeText is not, the message names R.id.timeText.
    missingId: {
      id = R.id.discussionAvatar;
      ImageView discussionAvatar = rootView.findViewById(id);
      if (discussionAvatar == null) {
        break missingId;
      }

      id = R.id.discussionAvatarName;
      SylatoTextView discussionAvatarName = rootView.findViewById(id);
      if (discussionAvatarName == null) {
        break missingId;
      }

      id = R.id.timeText;
      SylatoTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.contentText;
      SylatoTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // infoArea is required; a layout without it fails here, and discussionExpand and the later
      // views are never looked up.
      id = R.id.infoArea;
      View infoArea = rootView.findViewById(id);
      if (infoArea == null) {
        break missingId;
      }

      id = R.id.discussionExpand;
      View discussionExpand = rootView.findViewById(id);
      if (discussionExpand == null) {
        break missingId;
      }

      id = R.id.discussionPostSubBtn;
      TextView discussionPostSubBtn = rootView.findViewById(id);
      if (discussionPostSubBtn == null) {
        break missingId;
      }

      id = R.id.discussionTitle;
      SylatoBoldTextView discussionTitle = rootView.findViewById(id);
      if (discussionTitle == null) {
        break missingId;
      }

      return new ItemDiscussionPostContentBinding(rootView, discussionAvatar, discussionAvatarName, timeText,
          contentText, infoArea, discussionExpand, discussionPostSubBtn, discussionTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
