package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.sylato.rmt.utils.CycleLoadingView;

/**
 * Holds an image preview page: a zoomable PhotoView with a loading view shown over it.
 */
public final class ItemPreviewImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final CycleLoadingView loadingView;

  /**
   * The photo and loading views are stored as given.
   */
  public ItemPreviewImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView photoView, @NonNull CycleLoadingView loadingView) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
