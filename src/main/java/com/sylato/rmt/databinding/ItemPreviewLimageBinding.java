package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.sylato.rmt.utils.CycleLoadingView;

/**
 * Holds a long image preview page that uses a subsampling image view together with a loading view.
 */
public final class ItemPreviewLimageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final CycleLoadingView loadingView;

  /**
   * Both views are stored unchanged; the loading view is separate from the image view.
   */
  public ItemPreviewLimageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubsamplingScaleImageView imageView, @NonNull CycleLoadingView loadingView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
