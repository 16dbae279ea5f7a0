/*
 * Gives typed access to four views of the item_discussion_intro_info layout. The layout ids differ
 * from the field names: discussionIntroduction, discussionLogo, discussionSubscribeBtn and
 * discussionTitle fill introductionText, logoImage, subscribeText and titleText. inflate builds
 * the layout and calls bind, which finds each child or throws a NullPointerException naming the
 * missing id.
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

public final class ItemDiscussionIntroInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView introductionText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView subscribeText;

  @NonNull
  public final TextView titleText;

  /**
   * Three of the four views are TextViews, so their order decides which field each one fills:
   * introduction, then subscribe, then title.
   */
  public ItemDiscussionIntroInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView introductionText, @NonNull ImageView logoImage,
      @NonNull TextView subscribeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.introductionText = introductionText;
    this.logoImage = logoImage;
    this.subscribeText = subscribeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionIntroInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionIntroInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root for bind, while parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_discussion_intro_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This method is private, so the only way to get this binding from outside is through inflate.
   */
  @NonNull
  private static ItemDiscussionIntroInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child and reports the first one that is missing.
    int id;
    // A failed lookup breaks out with id left at the view just searched for. For example, if
    // discussionSubscribeBtn is missing, the message names that id.
    missingId: {
      id = R.id.discussionIntroduction;
      TextView discussionIntroduction = rootView.findViewById(id);
      if (discussionIntroduction == null) {
        break missingId;
      }

      id = R.id.discussionLogo;
      ImageView discussionLogo = rootView.findViewById(id);
      if (discussionLogo == null) {
        break missingId;
      }

      id = R.id.discussionSubscribeBtn;
      TextView discussionSubscribeBtn = rootView.findViewById(id);
      if (discussionSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.discussionTitle;
      TextView discussionTitle = rootView.findViewById(id);
      if (discussionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDiscussionIntroInfoBinding((ConstraintLayout) rootView,
          discussionIntroduction, discussionLogo, discussionSubscribeBtn, discussionTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
