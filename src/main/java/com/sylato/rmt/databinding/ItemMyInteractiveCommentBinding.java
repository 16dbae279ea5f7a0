/*
 * Binds item_my_interactive_comment, a ConstraintLayout root holding an author name and icon,
 * comment text, a delete button with its loading indicator, an included info block and a date.
 * bind looks up each child in order. For the info block it finds the included root view and passes
 * it to ItemMyInteractiveCommentInfoBinding.bind, so this binding exposes a nested binding rather
 * than a plain view. A missing view at either level ends in a NullPointerException that names its
 * id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.sylato.rmt.utils.CycleLoadingView;
import com.szpmc.rmt.R;

public final class ItemMyInteractiveCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SylatoBoldTextView author;

  @NonNull
  public final ImageView authorIcon;

  @NonNull
  public final BaseTextView commentText;

  @NonNull
  public final ImageView commentDeleteBtn;

  @NonNull
  public final CycleLoadingView commentDeleteLoading;

  /**
   * Nested binding over the included info block. Its own fields hold the divider and the article
   * and reply texts.
   */
  @NonNull
  public final ItemMyInteractiveCommentInfoBinding commentItemInfoLayout;

  @NonNull
  public final BaseTextView commentDate;

  public ItemMyInteractiveCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SylatoBoldTextView author, @NonNull ImageView authorIcon,
      @NonNull BaseTextView commentText, @NonNull ImageView commentDeleteBtn,
      @NonNull CycleLoadingView commentDeleteLoading,
      @NonNull ItemMyInteractiveCommentInfoBinding commentItemInfoLayout,
      @NonNull BaseTextView commentDate) {
    this.rootView = rootView;
    this.author = author;
    this.authorIcon = authorIcon;
    this.commentText = commentText;
    this.commentDeleteBtn = commentDeleteBtn;
    this.commentDeleteLoading = commentDeleteLoading;
    this.commentItemInfoLayout = commentItemInfoLayout;
    this.commentDate = commentDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyInteractiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyInteractiveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate only creates the outer tree; the nested info binding is built inside bind.
    View root = inflater.inflate(R.layout.item_my_interactive_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyInteractiveCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.author;
      SylatoBoldTextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      id = R.id.authorIcon;
      ImageView authorIcon = rootView.findViewById(id);
      if (authorIcon == null) {
        break missingId;
      }

      id = R.id.commentText;
      BaseTextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.commentDeleteBtn;
      ImageView commentDeleteBtn = rootView.findViewById(id);
      if (commentDeleteBtn == null) {
        break missingId;
      }

      id = R.id.commentDeleteLoading;
      CycleLoadingView commentDeleteLoading = rootView.findViewById(id);
      if (commentDeleteLoading == null) {
        break missingId;
      }

      // The included block is first located by its own id, and it is bound only after that view is
      // found.
      id = R.id.commentItemInfoLayout;
      View commentItemInfoLayout = rootView.findViewById(id);
      if (commentItemInfoLayout == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and throws with its own missing id. That exception
      // propagates out of this method before commentDate is looked up, and the outer id is not
      // used in that case.
      ItemMyInteractiveCommentInfoBinding binding_commentItemInfoLayout =
          ItemMyInteractiveCommentInfoBinding.bind(commentItemInfoLayout);

      // This lookup comes after the nested binding. So if both the date and a child of the info
      // block are missing, the info block's child is the one reported.
      id = R.id.commentDate;
      BaseTextView commentDate = rootView.findViewById(id);
      if (commentDate == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemMyInteractiveCommentBinding((ConstraintLayout) rootView, author, authorIcon,
          commentText, commentDeleteBtn, commentDeleteLoading, binding_commentItemInfoLayout, commentDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
