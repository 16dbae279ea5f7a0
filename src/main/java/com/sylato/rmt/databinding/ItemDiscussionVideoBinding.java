/*
 * Gives typed access to the item_discussion_video layout: the cover image, a ConstraintLayout
 * Group, and a time label. inflate builds the layout, can attach it to a parent, and passes the
 * root to bind. bind requires seven children by id and throws a NullPointerException naming the
 * first one that is missing. The root must be a ConstraintLayout, because bind casts it.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

/**
 * Field names differ from argument names: picCover becomes postItemVideoIv and picCenter becomes
 * postItemVideoIvGroup.
 */
public final class ItemDiscussionVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView postItemVideoIv;

  @NonNull
  public final AppBaseTextView postItemVideoTimeTv;

  /**
   * Setting visibility on this Group applies it to every view the group references in the layout.
   */
  @NonNull
  public final Group postItemVideoIvGroup;

  /**
   * Of the eight arguments only picCover, picCenter and postItemVideoTimeTv are stored beside the root.
   */
  public ItemDiscussionVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View picFullArea,
      @NonNull View picHalfArea, @NonNull ImageView picRight, @NonNull ImageView picCover,
      @NonNull Group picCenter, @NonNull View gradientBottomMask,
      @NonNull AppBaseTextView postItemVideoTimeTv) {
    this.rootView = rootView;
    this.postItemVideoIv = picCover;
    this.postItemVideoIvGroup = picCenter;
    this.postItemVideoTimeTv = postItemVideoTimeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root for bind, while parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_discussion_video, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id at the view just searched for. For example, if picFullArea, picHalfArea
    // and picRight are found but picCover is not, the message names R.id.picCover.
    missingId: {
      id = R.id.picFullArea;
      View picFullArea = rootView.findViewById(id);
      if (picFullArea == null) {
        break missingId;
      }

      id = R.id.picHalfArea;
      View picHalfArea = rootView.findViewById(id);
      if (picHalfArea == null) {
        break missingId;
      }

      id = R.id.picRight;
      ImageView picRight = rootView.findViewById(id);
      if (picRight == null) {
        break missingId;
      }

      id = R.id.picCover;
      ImageView picCover = rootView.findViewById(id);
      if (picCover == null) {
        break missingId;
      }

      id = R.id.picCenter;
      Group picCenter = rootView.findViewById(id);
      if (picCenter == null) {
        break missingId;
      }

      // gradientBottomMask must exist, or binding stops before postItemVideoTimeTv is looked up.
      id = R.id.gradientBottomMask;
      View gradientBottomMask = rootView.findViewById(id);
      if (gradientBottomMask == null) {
        break missingId;
      }

      id = R.id.postItemVideoTimeTv;
      AppBaseTextView postItemVideoTimeTv = rootView.findViewById(id);
      if (postItemVideoTimeTv == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemDiscussionVideoBinding((ConstraintLayout) rootView, picFullArea, picHalfArea,
          picRight, picCover, picCenter, gradientBottomMask, postItemVideoTimeTv);
    }
    // getResourceName turns the numeric id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
