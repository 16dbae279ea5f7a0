/*
 * Holds typed references to the views of the item_dark_comment_view layout so callers can reach
 * them without searching by id each time. Either inflate overload builds the view tree from that
 * layout, can add it to a parent, and hands the new root to bind. bind looks up each child by id
 * and passes the results to the constructor. If a lookup finds nothing, binding stops with a
 * NullPointerException naming that id, so a binding that is returned has every field set. The
 * layout's root must be a ConstraintLayout, because bind casts it before constructing the binding.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.ui.view.ConstraintViewGroup;

public final class ItemDarkCommentViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView authorIcon;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final View commentItemDivider;

  @NonNull
  public final Guideline commentItemGLEnd;

  @NonNull
  public final Guideline commentItemGLStart;

  @NonNull
  public final ConstraintViewGroup commentLikeBtn;

  /**
   * Filled from the view whose id is commentLikeIv, so this field name does not match the layout
   * id.
   */
  @NonNull
  public final ImageView commentLikeIcon;

  @NonNull
  public final TextView commentLikeNum;

  @NonNull
  public final ConstraintViewGroup commentMenuBtn;

  @NonNull
  public final LinearLayout commentReplyLayout;

  @NonNull
  public final LinearLayout commentReplyMoreLayout;

  /**
   * Filled from the view whose id is commentReplyMoreTv.
   */
  @NonNull
  public final AppBaseTextView commentReplyMoreText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final View mainCommentArea;

  /**
   * Parameters come in the order bind finds the views. Several of them share the type TextView or
   * ConstraintViewGroup, so passing two of them in swapped places still compiles but fills the
   * wrong fields.
   */
  public ItemDarkCommentViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView author,
      @NonNull ImageView authorIcon, @NonNull TextView commentDate, @NonNull View commentItemDivider,
      @NonNull Guideline commentItemGLEnd, @NonNull Guideline commentItemGLStart,
      @NonNull ConstraintViewGroup commentLikeBtn, @NonNull ImageView commentLikeIcon,
      @NonNull TextView commentLikeNum, @NonNull ConstraintViewGroup commentMenuBtn,
      @NonNull ImageView commentMenuFlag, @NonNull LinearLayout commentReplyLayout,
      @NonNull LinearLayout commentReplyMoreLayout, @NonNull AppBaseTextView commentReplyMoreText,
      @NonNull TextView commentText, @NonNull View mainCommentArea) {
    this.rootView = rootView;
    this.author = author;
    this.authorIcon = authorIcon;
    this.commentDate = commentDate;
    this.commentItemDivider = commentItemDivider;
    this.commentItemGLEnd = commentItemGLEnd;
    this.commentItemGLStart = commentItemGLStart;
    this.commentLikeBtn = commentLikeBtn;
    this.commentLikeIcon = commentLikeIcon;
    this.commentLikeNum = commentLikeNum;
    this.commentMenuBtn = commentMenuBtn;
    this.commentReplyLayout = commentReplyLayout;
    this.commentReplyMoreLayout = commentReplyMoreLayout;
    this.commentReplyMoreText = commentReplyMoreText;
    this.commentText = commentText;
    this.mainCommentArea = mainCommentArea;
  }

  /**
   * Returns the ConstraintLayout at the top of the inflated layout, which is the view callers add
   * to the screen.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDarkCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDarkCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params that suit
    // parent while still returning the layout's own root. bind needs that root; inflating with
    // attach set to true would return parent instead.
    View root = inflater.inflate(R.layout.item_dark_comment_view, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call below
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This method is private, so outside code can only get this binding through one of the inflate
   * overloads.
   */
  @NonNull
  private static ItemDarkCommentViewBinding bind(@NonNull View rootView) {
    // Looks up every required child and reports the first one that is missing.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that was just
    // searched for, and the code after the block uses it. For example, if author is found but
    // authorIcon is not, id equals R.id.authorIcon when control reaches the throw.
    missingId: {
      id = R.id.author;
      TextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      id = R.id.authorIcon;
      ImageView authorIcon = rootView.findViewById(id);
      if (authorIcon == null) {
        break missingId;
      }

      id = R.id.commentDate;
      TextView commentDate = rootView.findViewById(id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.commentItemDivider;
      View commentItemDivider = rootView.findViewById(id);
      if (commentItemDivider == null) {
        break missingId;
      }

      id = R.id.commentItemGLEnd;
      Guideline commentItemGLEnd = rootView.findViewById(id);
      if (commentItemGLEnd == null) {
        break missingId;
      }

      id = R.id.commentItemGLStart;
      Guideline commentItemGLStart = rootView.findViewById(id);
      if (commentItemGLStart == null) {
        break missingId;
      }

      id = R.id.commentLikeBtn;
      ConstraintViewGroup commentLikeBtn = rootView.findViewById(id);
      if (commentLikeBtn == null) {
        break missingId;
      }

      // The view found here is stored in the commentLikeIcon field.
      id = R.id.commentLikeIv;
      ImageView commentLikeIv = rootView.findViewById(id);
      if (commentLikeIv == null) {
        break missingId;
      }

      id = R.id.commentLikeNum;
      TextView commentLikeNum = rootView.findViewById(id);
      if (commentLikeNum == null) {
        break missingId;
      }

      id = R.id.commentMenuBtn;
      ConstraintViewGroup commentMenuBtn = rootView.findViewById(id);
      if (commentMenuBtn == null) {
        break missingId;
      }

      // This view is required like the others, so a layout without this id fails to bind here and
      // the later views are never looked up.
      id = R.id.commentMenuFlag;
      ImageView commentMenuFlag = rootView.findViewById(id);
      if (commentMenuFlag == null) {
        break missingId;
      }

      id = R.id.commentReplyLayout;
      LinearLayout commentReplyLayout = rootView.findViewById(id);
      if (commentReplyLayout == null) {
        break missingId;
      }

      id = R.id.commentReplyMoreLayout;
      LinearLayout commentReplyMoreLayout = rootView.findViewById(id);
      if (commentReplyMoreLayout == null) {
        break missingId;
      }

      // The view found here is stored in commentReplyMoreText.
      id = R.id.commentReplyMoreTv;
      AppBaseTextView commentReplyMoreTv = rootView.findViewById(id);
      if (commentReplyMoreTv == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.mainCommentArea;
      View mainCommentArea = rootView.findViewById(id);
      if (mainCommentArea == null) {
        break missingId;
      }

      // This point is reached only after all sixteen lookups have succeeded. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemDarkCommentViewBinding((ConstraintLayout) rootView, author, authorIcon,
          commentDate, commentItemDivider, commentItemGLEnd, commentItemGLStart, commentLikeBtn,
          commentLikeIv, commentLikeNum, commentMenuBtn, commentMenuFlag, commentReplyLayout,
          commentReplyMoreLayout, commentReplyMoreTv, commentText, mainCommentArea);
    }
    // getResourceName turns the numeric id into a package:type/name string, so a missing
    // authorIcon gives a message ending in id/authorIcon instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
