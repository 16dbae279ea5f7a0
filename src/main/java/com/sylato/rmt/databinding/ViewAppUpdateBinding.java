package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * This holds two buttons and a progress bar for the update view under a plain View root.
 */
public final class ViewAppUpdateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ProgressBar progress;

  /**
   * All arguments must be non-null. They are assigned once to final fields.
   */
  public ViewAppUpdateBinding(@NonNull View rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
