package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;

/**
 * Holds the views of the video album item. Only the root and four children are kept; chevronImage
 * and mask are accepted but not stored.
 */
public final class ItemDetailVideoAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BaseTextView descriptionText;

  @NonNull
  public final SylatoBoldTextView titleText;

  /**
   * albumList is the third argument, after chevronImage. Swapping same-typed views here would bind
   * them to the wrong fields without any error.
   */
  public ItemDetailVideoAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronImage, @NonNull RecyclerView albumList,
      @NonNull LinearLayout container, @NonNull BaseTextView descriptionText, @NonNull View mask,
      @NonNull SylatoBoldTextView titleText) {
    this.rootView = rootView;
    this.albumList = albumList;
    this.container = container;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
