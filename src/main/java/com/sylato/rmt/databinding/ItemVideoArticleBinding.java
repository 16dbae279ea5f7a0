/*
 * Inflates the item_video_article layout and checks six required children of its ConstraintLayout
 * root, including a tag layout and a play image. bind looks the six ids up in a fixed order and
 * throws a NullPointerException that names the first missing one. The constructor keeps only the
 * root.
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
import com.sylato.rmt.ui.viewholder.ArticleTagsLayout;
import com.szpmc.rmt.R;

/** Binding for article/play list item layout. */
public final class ItemVideoArticleBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * None of the six child arguments is assigned; only rootView is stored.
   */
  public ItemVideoArticleBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull BaseTextView title,
      @NonNull ImageView picture,
      @NonNull ImageView play,
      @NonNull BaseTextView sourName,
      @NonNull ArticleTagsLayout tagLayout,
      @NonNull SylatoBoldTextView videoLength) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_video_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is set before its lookup. If R.id.play is missing, the first two lookups pass and
    // the break at the third names play.
    missingId: {
      id = R.id.normalArticleAuthorName;
      BaseTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.normalArticleOnePicImage1;
      ImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.normalArticlePublishTime;
      BaseTextView sourName = rootView.findViewById(id);
      if (sourName == null) {
        break missingId;
      }

      id = R.id.normalArticleTag;
      // The assignment casts, so a view with this id that is not an ArticleTagsLayout throws
      // ClassCastException.
      ArticleTagsLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.normalArticleTitle;
      SylatoBoldTextView videoLength = rootView.findViewById(id);
      if (videoLength == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemVideoArticleBinding((ConstraintLayout) rootView, title, picture, play,
          sourName, tagLayout, videoLength);
    }
    // Converts the first missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
