package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root. dividerView and titleText are required to build it but are not exposed.
 */
public final class ItemDiscussionSquareTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemDiscussionSquareTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull TextView titleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
