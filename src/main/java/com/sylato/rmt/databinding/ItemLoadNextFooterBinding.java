package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.utils.PointLoadingView;

/**
 * Holds the footer row under a FrameLayout root: a point loading view and a hint text that share
 * the one container.
 */
public final class ItemLoadNextFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PointLoadingView loadingView;

  @NonNull
  public final BaseTextView hintText;

  /**
   * The references are stored exactly as passed, so the caller must supply views from the same
   * inflated footer.
   */
  public ItemLoadNextFooterBinding(@NonNull FrameLayout rootView,
      @NonNull PointLoadingView loadingView, @NonNull BaseTextView hintText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
