/*
 * Binds item_my_interactive_comment_info, a ConstraintLayout root holding a divider view and two
 * text views for the article and the reply. bind finds the three children in order and throws on
 * the first one absent. inflate builds the tree and calls bind. ItemMyInteractiveCommentBinding
 * also calls bind on an included copy of this layout, so these ids are required there as well.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class ItemMyInteractiveCommentInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View commentHeaderDivider;

  @NonNull
  public final TextView commentItemInfoArticleText;

  @NonNull
  public final TextView commentItemInfoReplyText;

  /**
   * Assigns fields only; bind is the path that checks each view was found.
   */
  public ItemMyInteractiveCommentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commentHeaderDivider, @NonNull TextView commentItemInfoArticleText, @NonNull TextView commentItemInfoReplyText) {
    this.rootView = rootView;
    this.commentHeaderDivider = commentHeaderDivider;
    this.commentItemInfoArticleText = commentItemInfoArticleText;
    this.commentItemInfoReplyText = commentItemInfoReplyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyInteractiveCommentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyInteractiveCommentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only, and attachment follows explicitly when requested.
    View root = inflater.inflate(R.layout.item_my_interactive_comment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyInteractiveCommentInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: with the divider present and the article text missing, id is
    // R.id.commentItemInfoArticleText at the break, and the reply text is never looked up.
    missingId: {
      id = R.id.commentHeaderDivider;
      View commentHeaderDivider = rootView.findViewById(id);
      if (commentHeaderDivider == null) {
        break missingId;
      }

      id = R.id.commentItemInfoArticleText;
      TextView commentItemInfoArticleText = rootView.findViewById(id);
      if (commentItemInfoArticleText == null) {
        break missingId;
      }

      id = R.id.commentItemInfoReplyText;
      TextView commentItemInfoReplyText = rootView.findViewById(id);
      if (commentItemInfoReplyText == null) {
        break missingId;
      }

      // When called from ItemMyInteractiveCommentBinding, the view passed in is the included root,
      // which then must be a ConstraintLayout.
      return new ItemMyInteractiveCommentInfoBinding((ConstraintLayout) rootView, commentHeaderDivider,
          commentItemInfoArticleText, commentItemInfoReplyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
