/*
 * Gives typed access to the three children of the item_discussion_interest layout. inflate creates
 * the layout, can attach it to a parent, and passes the root to bind. bind finds the children by
 * id and builds the binding, or throws a NullPointerException naming the first id it cannot find.
 * The root must be a ConstraintLayout, because bind casts it.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class ItemDiscussionInterestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView interestDescribe;

  @NonNull
  public final ImageView interestLogo;

  @NonNull
  public final TextView interestTitle;

  /**
   * interestDescribe and interestTitle are both TextViews, so passing them in the wrong order would
   * compile but bind them to each other's fields.
   */
  public ItemDiscussionInterestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView interestDescribe, @NonNull ImageView interestLogo,
      @NonNull TextView interestTitle) {
    this.rootView = rootView;
    this.interestDescribe = interestDescribe;
    this.interestLogo = interestLogo;
    this.interestTitle = interestTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root for bind, while parent still
    // provides the layout params.
    View root = inflater.inflate(R.layout.item_discussion_interest, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionInterestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still holding its id. For example, if interestLogo is
    // missing, id equals R.id.interestLogo when the message is built.
    missingId: {
      id = R.id.interestDescribe;
      TextView interestDescribe = rootView.findViewById(id);
      if (interestDescribe == null) {
        break missingId;
      }

      id = R.id.interestLogo;
      ImageView interestLogo = rootView.findViewById(id);
      if (interestLogo == null) {
        break missingId;
      }

      id = R.id.interestTitle;
      TextView interestTitle = rootView.findViewById(id);
      if (interestTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all three views were found.
      return new ItemDiscussionInterestBinding((ConstraintLayout) rootView, interestDescribe,
          interestLogo, interestTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
