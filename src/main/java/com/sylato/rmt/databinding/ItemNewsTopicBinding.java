/*
 * Binds item_news_topic, a ConstraintLayout root holding a date text, a flag image, a main image
 * and a bold title. inflate builds the tree and calls bind. bind looks up the four children in
 * order and throws a NullPointerException naming the first one missing. The binding keeps every
 * child in a final field.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

public final class ItemNewsTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseTextView newsTopicDate;

  @NonNull
  public final ImageView newsTopicFlag;

  @NonNull
  public final ImageView newsTopicImage;

  @NonNull
  public final SylatoBoldTextView newsTopicTitle;

  /**
   * Assigns fields only; bind is what ensures all four children came from one tree.
   */
  public ItemNewsTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView newsTopicDate, @NonNull ImageView newsTopicFlag,
      @NonNull ImageView newsTopicImage, @NonNull SylatoBoldTextView newsTopicTitle) {
    this.rootView = rootView;
    this.newsTopicDate = newsTopicDate;
    this.newsTopicFlag = newsTopicFlag;
    this.newsTopicImage = newsTopicImage;
    this.newsTopicTitle = newsTopicTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only, and attachment is done explicitly below.
    View root = inflater.inflate(R.layout.item_news_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if newsTopicImage is missing, the date and flag lookups pass, id is
    // R.id.newsTopicImage at the break, and the title is never looked up.
    missingId: {
      id = R.id.newsTopicDate;
      BaseTextView newsTopicDate = rootView.findViewById(id);
      if (newsTopicDate == null) {
        break missingId;
      }

      id = R.id.newsTopicFlag;
      ImageView newsTopicFlag = rootView.findViewById(id);
      if (newsTopicFlag == null) {
        break missingId;
      }

      id = R.id.newsTopicImage;
      ImageView newsTopicImage = rootView.findViewById(id);
      if (newsTopicImage == null) {
        break missingId;
      }

      id = R.id.newsTopicTitle;
      SylatoBoldTextView newsTopicTitle = rootView.findViewById(id);
      if (newsTopicTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemNewsTopicBinding((ConstraintLayout) rootView, newsTopicDate, newsTopicFlag, newsTopicImage,
          newsTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
