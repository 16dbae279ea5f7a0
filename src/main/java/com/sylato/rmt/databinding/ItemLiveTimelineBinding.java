package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.NineGridView;
import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * Holds the views of one live timeline row under a ConstraintLayout root: an image grid, a spacer,
 * title and time texts, and two divider views.
 */
public final class ItemLiveTimelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NineGridView imageGrid;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AppBaseTextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AppBaseTextView timeText;

  @NonNull
  public final View bottomDivider;

  /**
   * The constructor only stores the references it is given; it does no lookup and checks nothing
   * beyond the non-null annotations.
   */
  public ItemLiveTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull NineGridView imageGrid, @NonNull Space spacer, @NonNull AppBaseTextView titleText,
      @NonNull View topDivider, @NonNull AppBaseTextView timeText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.imageGrid = imageGrid;
    this.spacer = spacer;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.timeText = timeText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
