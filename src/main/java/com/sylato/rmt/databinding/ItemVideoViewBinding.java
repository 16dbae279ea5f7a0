package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.detail.flow.VerticalDetailView;
import com.sylato.rmt.detail.flow.VerticalPlayerView;

/**
 * Holds the item's root frame together with its detail view and player view, all set once in the
 * constructor.
 */
public final class ItemVideoViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final VerticalDetailView detailView;

  @NonNull
  public final VerticalPlayerView playerView;

  public ItemVideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalDetailView detailView, @NonNull VerticalPlayerView playerView) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the frame passed to the constructor, never either child view.
    return rootView;
  }

}
