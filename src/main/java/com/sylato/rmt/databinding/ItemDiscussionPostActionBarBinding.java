/*
 * Gives typed access to six views that the item_discussion_post_action_bar layout adds into a
 * caller's container. Unlike most bindings, inflate requires a parent: it inflates the layout
 * directly into that parent and then binds the parent itself. As a result, getRoot returns the
 * caller's container rather than a separate layout root. bind finds each child by id and throws a
 * NullPointerException naming the first one that is missing.
 */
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

public final class ItemDiscussionPostActionBarBinding implements ViewBinding {
  /**
   * This is the container the views were bound under. It is typed as a plain View because bind
   * does no cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView discussionPostTagTitleTv;

  @NonNull
  public final View discussionPostTagView;

  @NonNull
  public final ImageView discussionPostTagLogoIv;

  @NonNull
  public final AppBaseTextView discussionPostLikeTv;

  @NonNull
  public final AppBaseTextView discussionPostCommentTv;

  @NonNull
  public final AppBaseTextView discussionPostShareTv;

  /**
   * discussionPostLikeTv, discussionPostCommentTv and discussionPostShareTv all share one type; positional order decides which field
   * each one fills.
   */
  public ItemDiscussionPostActionBarBinding(@NonNull View rootView,
      @NonNull AppBaseTextView discussionPostLikeTv, @NonNull AppBaseTextView discussionPostCommentTv,
      @NonNull AppBaseTextView discussionPostShareTv, @NonNull ImageView discussionPostTagLogoIv,
      @NonNull TextView discussionPostTagTitleTv, @NonNull View discussionPostTagView) {
    this.rootView = rootView;
    this.discussionPostLikeTv = discussionPostLikeTv;
    this.discussionPostCommentTv = discussionPostCommentTv;
    this.discussionPostShareTv = discussionPostShareTv;
    this.discussionPostTagLogoIv = discussionPostTagLogoIv;
    this.discussionPostTagTitleTv = discussionPostTagTitleTv;
    this.discussionPostTagView = discussionPostTagView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionPostActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent as its children.
    inflater.inflate(R.layout.item_discussion_post_action_bar, parent);
    // The lookups search all of parent's descendants, not only the views that were just inflated,
    // and parent becomes the binding's root.
    return bind(parent);
  }

  /**
   * This method is public and does no cast, so any view that contains all six ids can be bound,
   * and it is kept as the root exactly as given.
   */
  @NonNull
  public static ItemDiscussionPostActionBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set. For example, if discussionPostLikeTv is
    // missing, the very first check ends binding and the message names that id.
    missingId: {
      id = R.id.discussionPostLikeTv;
      AppBaseTextView discussionPostLikeTv = rootView.findViewById(id);
      if (discussionPostLikeTv == null) {
        break missingId;
      }

      id = R.id.discussionPostCommentTv;
      AppBaseTextView discussionPostCommentTv = rootView.findViewById(id);
      if (discussionPostCommentTv == null) {
        break missingId;
      }

      id = R.id.discussionPostShareTv;
      AppBaseTextView discussionPostShareTv = rootView.findViewById(id);
      if (discussionPostShareTv == null) {
        break missingId;
      }

      id = R.id.discussionPostTagLogoIv;
      ImageView discussionPostTagLogoIv = rootView.findViewById(id);
      if (discussionPostTagLogoIv == null) {
        break missingId;
      }

      id = R.id.discussionPostTagTitleTv;
      TextView discussionPostTagTitleTv = rootView.findViewById(id);
      if (discussionPostTagTitleTv == null) {
        break missingId;
      }

      id = R.id.discussionPostTagView;
      View discussionPostTagView = rootView.findViewById(id);
      if (discussionPostTagView == null) {
        break missingId;
      }

      return new ItemDiscussionPostActionBarBinding(rootView, discussionPostLikeTv, discussionPostCommentTv, discussionPostShareTv,
          discussionPostTagLogoIv, discussionPostTagTitleTv, discussionPostTagView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
