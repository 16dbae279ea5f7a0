/*
 * Binds the item_discussion_square_title layout. The binding exposes only its ConstraintLayout
 * root. bind still requires two children, dividerView and the view with id
 * discussionSquareTitleTv, and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemDiscussionSquareTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemDiscussionSquareTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull TextView titleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionSquareTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionSquareTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root for bind, while parent still
    // sets its layout params.
    View root = inflater.inflate(R.layout.item_discussion_square_title, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionSquareTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The view with id discussionSquareTitleTv is held in a local named titleText.
      id = R.id.discussionSquareTitleTv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ItemDiscussionSquareTitleBinding((ConstraintLayout) rootView, dividerView,
          titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
