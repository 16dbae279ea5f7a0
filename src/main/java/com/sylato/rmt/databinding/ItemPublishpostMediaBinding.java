package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding for the publish-post media list item layout. */
public final class ItemPublishpostMediaBinding implements ViewBinding {
  /**
   * The root is itself a RecyclerView, so the layout has no wrapper container around the list.
   */
  @NonNull public final RecyclerView rootView;

  @NonNull public final RecyclerView mediaList;

  /**
   * Both arguments may be the same view instance when the list is the layout root.
   */
  public ItemPublishpostMediaBinding(
      @NonNull RecyclerView rootView,
      @NonNull RecyclerView mediaList) {
    this.rootView = rootView;
    this.mediaList = mediaList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
