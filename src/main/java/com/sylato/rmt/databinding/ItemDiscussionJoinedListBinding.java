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

/**
 * Holds the views of the joined members list item. Both Group fields control the visibility of
 * sets of constrained views together.
 */
public final class ItemDiscussionJoinedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final TextView titleText;

  /**
   * arrow, firstJoinAvatar and secondAvatar are accepted but not stored. Three arguments share the
   * type TextView, so their order matters.
   */
  public ItemDiscussionJoinedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView arrow, @NonNull TextView firstJoinAvatar,
      @NonNull Group firstGroup, @NonNull Group secondGroup,
      @NonNull TextView secondAvatar, @NonNull TextView countText, @NonNull TextView titleText,
      @NonNull RecyclerView memberList, @NonNull View dividerView) {
    this.rootView = rootView;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.countText = countText;
    this.dividerView = dividerView;
    this.memberList = memberList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionJoinedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionJoinedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discussion_joined_list, parent, false);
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
    missingId: {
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

      id = R.id.firstGroup;
      Group firstGroup = rootView.findViewById(id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.secondGroup;
      Group secondGroup = rootView.findViewById(id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.secondAvatar;
      TextView secondAvatar = rootView.findViewById(id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.memberList;
      RecyclerView memberList = rootView.findViewById(id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      return new ItemDiscussionJoinedListBinding((ConstraintLayout) rootView, arrow,
          firstJoinAvatar, firstGroup, secondGroup, secondAvatar, countText, titleText, memberList,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
