/*
 * Gives typed access to the item_discussion_post layout. Callers mainly use its NineGridView,
 * discussionPostPicsRv. inflate builds the layout, can attach it to a parent, and passes the root
 * to bind. bind checks three children by id and throws a NullPointerException naming the first one
 * that is missing. The root must be a ConstraintLayout, because bind casts it.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.NineGridView;
import com.szpmc.rmt.R;

/**
 * Only the root and discussionPostPicsRv are kept; picView and picRight are accepted but not stored.
 */
public final class ItemDiscussionPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NineGridView discussionPostPicsRv;

  public ItemDiscussionPostBinding(@NonNull ConstraintLayout rootView, @NonNull View picView,
      @NonNull View picRight, @NonNull NineGridView discussionPostPicsRv) {
    this.rootView = rootView;
    this.discussionPostPicsRv = discussionPostPicsRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root for bind, while parent still
    // sets its layout params.
    View root = inflater.inflate(R.layout.item_discussion_post, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionPostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // picView is required, as is picRight below. If either is missing from the layout, binding
      // fails before discussionPostPicsRv is looked up.
      id = R.id.picView;
      View picView = rootView.findViewById(id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.picRight;
      View picRight = rootView.findViewById(id);
      if (picRight == null) {
        break missingId;
      }

      id = R.id.discussionPostPicsRv;
      NineGridView discussionPostPicsRv = rootView.findViewById(id);
      if (discussionPostPicsRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDiscussionPostBinding((ConstraintLayout) rootView, picView, picRight,
          discussionPostPicsRv);
    }
    // getResourceName turns the numeric id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
