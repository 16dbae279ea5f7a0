package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.NineGridView;

/**
 * Only the root and imageGrid are kept; picView and picRight are accepted but not stored.
 */
public final class ItemDiscussionPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NineGridView imageGrid;

  public ItemDiscussionPostBinding(@NonNull ConstraintLayout rootView, @NonNull View picView,
      @NonNull View picRight, @NonNull NineGridView imageGrid) {
    this.rootView = rootView;
    this.imageGrid = imageGrid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
