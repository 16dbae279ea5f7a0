/*
 * Inflates the item_video_album_title layout and verifies three children of its ConstraintLayout
 * root: a logo image and two bold text views. bind throws a NullPointerException naming the first
 * missing id, and the constructor keeps only the root.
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

import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

/** Binding for album item title layout. */
public final class ItemVideoAlbumTitleBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * ivTopLogo, movieListMore and title are required arguments, but none of them is assigned.
   */
  public ItemVideoAlbumTitleBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopLogo,
      @NonNull SylatoBoldTextView movieListMore,
      @NonNull SylatoBoldTextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoAlbumTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAlbumTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_video_album_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAlbumTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If ivTopLogo exists but movieListMore does not, id is R.id.movieListMore at the break and
    // title is not searched.
    missingId: {
      id = R.id.ivTopLogo;
      ImageView ivTopLogo = rootView.findViewById(id);
      if (ivTopLogo == null) {
        break missingId;
      }

      id = R.id.movieListMore;
      SylatoBoldTextView movieListMore = rootView.findViewById(id);
      if (movieListMore == null) {
        break missingId;
      }

      // Looked up by id title and cast to SylatoBoldTextView on assignment; a view of another type
      // throws ClassCastException.
      id = R.id.title;
      SylatoBoldTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemVideoAlbumTitleBinding((ConstraintLayout) rootView, ivTopLogo, movieListMore,
          title);
    }
    // id still names the first missing view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
