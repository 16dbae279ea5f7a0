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
 * Holds a video news row with title, source and time texts, a cover image, a bold name and a
 * divider.
 */
public final class ItemNewsVideo2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final BaseTextView sourceText;

  @NonNull
  public final BaseTextView timeText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final SylatoBoldTextView nameText;

  @NonNull
  public final View divider;

  /**
   * Of the nine arguments, only seven are kept; the layout and the first ImageView are not stored.
   */
  public ItemNewsVideo2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView titleText, @NonNull LinearLayout layout,
      @NonNull BaseTextView sourceText, @NonNull BaseTextView timeText, @NonNull ImageView view,
      @NonNull ImageView coverImage, @NonNull SylatoBoldTextView nameText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.sourceText = sourceText;
    this.timeText = timeText;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_video2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsVideo2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.titleText;
      BaseTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.sourceText;
      BaseTextView sourceText = rootView.findViewById(id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.timeText;
      BaseTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      SylatoBoldTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new ItemNewsVideo2Binding((ConstraintLayout) rootView, titleText, layout, sourceText,
          timeText, view, coverImage, nameText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
