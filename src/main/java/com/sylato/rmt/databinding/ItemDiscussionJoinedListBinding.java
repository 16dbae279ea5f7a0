package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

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
}
