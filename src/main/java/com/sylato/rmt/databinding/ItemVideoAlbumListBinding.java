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

/** Binding for album list layout. */
public final class ItemVideoAlbumListBinding implements ViewBinding {
  /**
   * This class has the same fields as ItemVideoAlbumBannerBinding.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView coverImage;

  @NonNull public final TextView cover;

  @NonNull public final BaseTextView splitTag;

  @NonNull public final BaseTextView title;

  /**
   * mask is accepted but not kept as a field.
   */
  public ItemVideoAlbumListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage,
      @NonNull TextView cover,
      @NonNull View mask,
      @NonNull BaseTextView splitTag,
      @NonNull BaseTextView title) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.cover = cover;
    this.splitTag = splitTag;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAlbumListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.coverImage;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover;
      TextView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.splitTag;
      BaseTextView splitTag = rootView.findViewById(id);
      if (splitTag == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemVideoAlbumListBinding((ConstraintLayout) rootView, coverImage, cover, mask,
          splitTag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
