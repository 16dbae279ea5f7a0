package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding for Text CarouselItem layout. */
public final class ItemTextCarouselItemBinding implements ViewBinding {
  /**
   * A single carousel entry whose text is shown in tvCarouselItem.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView tvCarouselItem;

  /**
   * Both views come from the same inflated layout.
   */
  public ItemTextCarouselItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView tvCarouselItem) {
    this.rootView = rootView;
    this.tvCarouselItem = tvCarouselItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
