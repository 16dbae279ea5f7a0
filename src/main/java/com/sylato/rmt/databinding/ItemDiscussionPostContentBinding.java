package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.sylato.rmt.ui.view.SylatoTextView;
import com.szpmc.rmt.R;

/**
 * Holds the views of a discussion post's content. Its root is a plain View.
 */
public final class ItemDiscussionPostContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final SylatoTextView contentText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final SylatoTextView nameText;

  @NonNull
  public final SylatoBoldTextView titleText;

  @NonNull
  public final SylatoTextView timeText;

  /**
   * infoArea and clickRegion are accepted but not stored. nameText, timeText and contentText share
   * one type, so their order matters.
   */
  public ItemDiscussionPostContentBinding(@NonNull View rootView, @NonNull ImageView avatarImage,
      @NonNull SylatoTextView nameText, @NonNull SylatoTextView timeText,
      @NonNull SylatoTextView contentText, @NonNull View infoArea, @NonNull View clickRegion,
      @NonNull TextView labelText, @NonNull SylatoBoldTextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.labelText = labelText;
    this.nameText = nameText;
    this.titleText = titleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionPostContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_discussion_post_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemDiscussionPostContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.avatarImage;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      SylatoTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.timeText;
      SylatoTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.contentText;
      SylatoTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.infoArea;
      View infoArea = rootView.findViewById(id);
      if (infoArea == null) {
        break missingId;
      }

      id = R.id.clickRegion;
      View clickRegion = rootView.findViewById(id);
      if (clickRegion == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.discussionTitle;
      SylatoBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemDiscussionPostContentBinding(rootView, avatarImage, nameText, timeText,
          contentText, infoArea, clickRegion, labelText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
