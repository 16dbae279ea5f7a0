package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a frame with a progress bar and a tip layout.
 */
public final class LayoutLoadingTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout tipLayout;

  /**
   * Parameter order is root, tip layout, progress bar, which differs from the field order.
   */
  public LayoutLoadingTipBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tipLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
