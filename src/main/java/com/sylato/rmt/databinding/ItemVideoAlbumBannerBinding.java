/*
 * Inflates the item_video_album_banner layout and checks five required children of its
 * ConstraintLayout root: an image, an index text, a mask View and two BaseTextViews. bind stops at
 * the first missing id and throws a NullPointerException naming it. The constructor stores four of
 * the children and leaves out mask.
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

import com.sylato.rmt.ui.view.BaseTextView;
import com.szpmc.rmt.R;

/** Binding for album banner layout. */
public final class ItemVideoAlbumBannerBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView videoAlbumImg;

  /**
   * Plain TextView, unlike the BaseTextView time and title fields.
   */
  @NonNull public final TextView videoIndexText;

  @NonNull public final BaseTextView videoAlbumTime;

  @NonNull public final BaseTextView videoAlbumItemTitle;

  /**
   * mask is required by bind but not assigned.
   */
  public ItemVideoAlbumBannerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView videoAlbumImg,
      @NonNull TextView videoIndexText,
      @NonNull View mask,
      @NonNull BaseTextView videoAlbumTime,
      @NonNull BaseTextView videoAlbumItemTitle) {
    this.rootView = rootView;
    this.videoAlbumImg = videoAlbumImg;
    this.videoIndexText = videoIndexText;
    this.videoAlbumTime = videoAlbumTime;
    this.videoAlbumItemTitle = videoAlbumItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoAlbumBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAlbumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_video_album_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAlbumBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if mask is missing, the break comes at the third lookup, id is R.id.mask, and
    // videoAlbumTime and videoAlbumItemTitle are not searched.
    missingId: {
      id = R.id.videoAlbumImg;
      ImageView videoAlbumImg = rootView.findViewById(id);
      if (videoAlbumImg == null) {
        break missingId;
      }

      id = R.id.videoIndexText;
      TextView videoIndexText = rootView.findViewById(id);
      if (videoIndexText == null) {
        break missingId;
      }

      id = R.id.mask;
      // Typed as a plain View, so a view of any type with this id satisfies the check.
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.videoAlbumTime;
      BaseTextView videoAlbumTime = rootView.findViewById(id);
      if (videoAlbumTime == null) {
        break missingId;
      }

      id = R.id.videoAlbumItemTitle;
      BaseTextView videoAlbumItemTitle = rootView.findViewById(id);
      if (videoAlbumItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemVideoAlbumBannerBinding((ConstraintLayout) rootView, videoAlbumImg, videoIndexText, mask,
          videoAlbumTime, videoAlbumItemTitle);
    }
    // id holds the first missing view's id when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
