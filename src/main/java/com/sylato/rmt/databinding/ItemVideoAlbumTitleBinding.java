package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.SylatoBoldTextView;

/** Binding for album item title layout. */
public final class ItemVideoAlbumTitleBinding implements ViewBinding {
  /**
   * Only the root is stored, so callers reach the logo and titles through getRoot().
   */
  @NonNull public final ConstraintLayout rootView;

  /**
   * The logo, more link and title views are accepted but not stored.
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
}
