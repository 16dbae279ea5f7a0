package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.NineGridView;
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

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

  @NonNull
  public static ItemLiveTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTimelineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.imageGrid;
      NineGridView imageGrid = rootView.findViewById(id);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppBaseTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppBaseTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new ItemLiveTimelineBinding((ConstraintLayout) rootView, imageGrid, spacer, titleText,
          topDivider, timeText, bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
