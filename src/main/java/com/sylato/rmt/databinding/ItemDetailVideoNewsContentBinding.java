package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

/**
 * Holds the views of the video news content item. Construction needs eight views; iconView is
 * accepted but not stored.
 */
public final class ItemDetailVideoNewsContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final BaseTextView headerText;

  @NonNull
  public final SylatoBoldTextView headlineText;

  @NonNull
  public final BaseTextView sourceText;

  @NonNull
  public final BaseTextView subtitleText;

  /**
   * Three arguments share the type BaseTextView, so the compiler cannot catch them being swapped.
   * Their order is headerText, subtitleText, then sourceText.
   */
  public ItemDetailVideoNewsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView headerText, @NonNull View iconView,
      @NonNull BaseTextView subtitleText, @NonNull LinearLayout bodyLayout,
      @NonNull ImageView coverImage, @NonNull BaseTextView sourceText,
      @NonNull SylatoBoldTextView headlineText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.coverImage = coverImage;
    this.headerText = headerText;
    this.headlineText = headlineText;
    this.sourceText = sourceText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailVideoNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailVideoNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_video_news_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailVideoNewsContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.headerText;
      BaseTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.iconView;
      View iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      BaseTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      LinearLayout bodyLayout = rootView.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.sourceText;
      BaseTextView sourceText = rootView.findViewById(id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.headlineText;
      SylatoBoldTextView headlineText = rootView.findViewById(id);
      if (headlineText == null) {
        break missingId;
      }

      return new ItemDetailVideoNewsContentBinding((ConstraintLayout) rootView, headerText,
          iconView, subtitleText, bodyLayout, coverImage, sourceText, headlineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
