/*
 * Gives typed access to the views of the item_discussion_joined_list layout. inflate builds the
 * layout, can attach it to a parent, and passes the root to bind. bind looks up nine children by
 * id in constructor order, and the first one it cannot find ends binding with a
 * NullPointerException naming it. The two Group fields are ConstraintLayout groups: setting
 * visibility on a group applies it to every view the group references, so one call shows or hides
 * a whole set of views. The root must be a ConstraintLayout, because bind casts it.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.szpmc.rmt.R;

public final class ItemDiscussionJoinedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Changing this group's visibility changes every view it references in the layout.
   */
  @NonNull
  public final Group discussionJoinEmptyGroup;

  /**
   * This group also controls the visibility of the views it references, in the same way as
   * discussionJoinEmptyGroup.
   */
  @NonNull
  public final Group discussionJoinListGroup;

  @NonNull
  public final TextView discussionJoinedSubTitleTv;

  @NonNull
  public final View discussionMoveV;

  @NonNull
  public final RecyclerView discussionMoveRv;

  @NonNull
  public final TextView discussionJoinedTitleTv;

  /**
   * Four parameters are TextViews, taken in this order: firstJoinAvatar, secondAvatar,
   * discussionJoinedSubTitleTv, discussionJoinedTitleTv. Swapping any two of them still compiles
   * but sets the wrong fields. discussionMoveRv comes before discussionMoveV, the reverse of the
   * field order.
   */
  public ItemDiscussionJoinedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView arrow, @NonNull TextView firstJoinAvatar,
      @NonNull Group discussionJoinEmptyGroup, @NonNull Group discussionJoinListGroup,
      @NonNull TextView secondAvatar, @NonNull TextView discussionJoinedSubTitleTv, @NonNull TextView discussionJoinedTitleTv,
      @NonNull RecyclerView discussionMoveRv, @NonNull View discussionMoveV) {
    this.rootView = rootView;
    this.discussionJoinEmptyGroup = discussionJoinEmptyGroup;
    this.discussionJoinListGroup = discussionJoinListGroup;
    this.discussionJoinedSubTitleTv = discussionJoinedSubTitleTv;
    this.discussionMoveV = discussionMoveV;
    this.discussionMoveRv = discussionMoveRv;
    this.discussionJoinedTitleTv = discussionJoinedTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionJoinedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionJoinedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root for bind, while parent still
    // sets its layout params.
    View root = inflater.inflate(R.layout.item_discussion_joined_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionJoinedListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id at the view that was just searched for. For example, if arrow and
    // firstJoinAvatar are found but discussionJoinEmptyGroup is not, the message names
    // R.id.discussionJoinEmptyGroup.
    missingId: {
      // The arrow is looked up as a ShapeableImageView, which comes from the Material Components
      // library.
      id = R.id.arrow;
      ShapeableImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.firstJoinAvatar;
      TextView firstJoinAvatar = rootView.findViewById(id);
      if (firstJoinAvatar == null) {
        break missingId;
      }

      id = R.id.discussionJoinEmptyGroup;
      Group discussionJoinEmptyGroup = rootView.findViewById(id);
      if (discussionJoinEmptyGroup == null) {
        break missingId;
      }

      id = R.id.discussionJoinListGroup;
      Group discussionJoinListGroup = rootView.findViewById(id);
      if (discussionJoinListGroup == null) {
        break missingId;
      }

      id = R.id.secondAvatar;
      TextView secondAvatar = rootView.findViewById(id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.discussionJoinedSubTitleTv;
      TextView discussionJoinedSubTitleTv = rootView.findViewById(id);
      if (discussionJoinedSubTitleTv == null) {
        break missingId;
      }

      id = R.id.discussionJoinedTitleTv;
      TextView discussionJoinedTitleTv = rootView.findViewById(id);
      if (discussionJoinedTitleTv == null) {
        break missingId;
      }

      id = R.id.discussionMoveRv;
      RecyclerView discussionMoveRv = rootView.findViewById(id);
      if (discussionMoveRv == null) {
        break missingId;
      }

      id = R.id.discussionMoveV;
      View discussionMoveV = rootView.findViewById(id);
      if (discussionMoveV == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemDiscussionJoinedListBinding((ConstraintLayout) rootView, arrow,
          firstJoinAvatar, discussionJoinEmptyGroup, discussionJoinListGroup, secondAvatar, discussionJoinedSubTitleTv, discussionJoinedTitleTv, discussionMoveRv,
          discussionMoveV);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
