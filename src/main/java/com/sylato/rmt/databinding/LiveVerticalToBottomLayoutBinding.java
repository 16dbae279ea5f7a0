package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * A LinearLayout root that holds an image and an AppBaseTextView label.
 */
public final class LiveVerticalToBottomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppBaseTextView text;

  /**
   * All three arguments must be non-null. They are stored as final fields and never reassigned.
   */
  public LiveVerticalToBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull AppBaseTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
