/*
 * Binds item_news_video_album, a ConstraintLayout root holding a description text, an image, a
 * bold title and a divider view. inflate builds the tree and calls bind. bind looks up the four
 * children in order and throws on the first one absent. The binding keeps each child in a final
 * field.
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

public final class ItemNewsVideoAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseTextView newsVideoAlbumDescribe;

  @NonNull
  public final ImageView newsVideoAlbumImage;

  @NonNull
  public final SylatoBoldTextView newsVideoAlbumTitle;

  @NonNull
  public final View specialDivider;

  /**
   * Assigns fields only; bind is the path that checks each view exists.
   */
  public ItemNewsVideoAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView newsVideoAlbumDescribe, @NonNull ImageView newsVideoAlbumImage,
      @NonNull SylatoBoldTextView newsVideoAlbumTitle, @NonNull View specialDivider) {
    this.rootView = rootView;
    this.newsVideoAlbumDescribe = newsVideoAlbumDescribe;
    this.newsVideoAlbumImage = newsVideoAlbumImage;
    this.newsVideoAlbumTitle = newsVideoAlbumTitle;
    this.specialDivider = specialDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attachment happens explicitly when
    // requested.
    View root = inflater.inflate(R.layout.item_news_video_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsVideoAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: with the description and image found but the title missing, id is
    // R.id.newsVideoAlbumTitle at the break, and specialDivider is never looked up.
    missingId: {
      id = R.id.newsVideoAlbumDescribe;
      BaseTextView newsVideoAlbumDescribe = rootView.findViewById(id);
      if (newsVideoAlbumDescribe == null) {
        break missingId;
      }

      id = R.id.newsVideoAlbumImage;
      ImageView newsVideoAlbumImage = rootView.findViewById(id);
      if (newsVideoAlbumImage == null) {
        break missingId;
      }

      id = R.id.newsVideoAlbumTitle;
      SylatoBoldTextView newsVideoAlbumTitle = rootView.findViewById(id);
      if (newsVideoAlbumTitle == null) {
        break missingId;
      }

      // The specialDivider id name is also used by item_news_video2, and both bindings resolve it
      // to the same R.id entry.
      id = R.id.specialDivider;
      View specialDivider = rootView.findViewById(id);
      if (specialDivider == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemNewsVideoAlbumBinding((ConstraintLayout) rootView, newsVideoAlbumDescribe, newsVideoAlbumImage,
          newsVideoAlbumTitle, specialDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
