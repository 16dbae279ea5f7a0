/*
 * Binds item_live_timeline, a ConstraintLayout root holding a grid area, a bottom spacer, content
 * and time texts, a dot and a vertical line. inflate builds the view tree and passes it to bind.
 * bind looks up the six children by id in a fixed order and fails on the first one that is absent.
 * The binding keeps the root and each child in final fields, so callers can reach the views
 * without further lookups.
 */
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

public final class ItemLiveTimelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NineGridView hLiveTimeLineGridArea;

  @NonNull
  public final Space hLiveTimelineBottomSpace;

  @NonNull
  public final AppBaseTextView hLiveTimelineContentTv;

  @NonNull
  public final View hLiveTimelineDot;

  @NonNull
  public final AppBaseTextView hLiveTimelineTimeTv;

  @NonNull
  public final View hLiveVerticalTimeline;

  /**
   * Stores the views exactly as given, with no checks. bind is the path that guarantees each
   * argument was found in the same view tree.
   */
  public ItemLiveTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull NineGridView hLiveTimeLineGridArea, @NonNull Space hLiveTimelineBottomSpace, @NonNull AppBaseTextView hLiveTimelineContentTv,
      @NonNull View hLiveTimelineDot, @NonNull AppBaseTextView hLiveTimelineTimeTv, @NonNull View hLiveVerticalTimeline) {
    this.rootView = rootView;
    this.hLiveTimeLineGridArea = hLiveTimeLineGridArea;
    this.hLiveTimelineBottomSpace = hLiveTimelineBottomSpace;
    this.hLiveTimelineContentTv = hLiveTimelineContentTv;
    this.hLiveTimelineDot = hLiveTimelineDot;
    this.hLiveTimelineTimeTv = hLiveTimelineTimeTv;
    this.hLiveVerticalTimeline = hLiveVerticalTimeline;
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
    // The false argument stops the inflater from attaching the view. The parent only supplies
    // layout parameters, and the view is attached explicitly on the next lines if the caller asked
    // for it.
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
    // id always holds the most recent lookup, so a break leaves it pointing at the view that was
    // missing. For example, if the dot is absent, the grid, spacer and content lookups pass and id
    // stays at R.id.hLiveTimelineDot for the message below.
    missingId: {
      id = R.id.hLiveTimeLineGridArea;
      NineGridView hLiveTimeLineGridArea = rootView.findViewById(id);
      if (hLiveTimeLineGridArea == null) {
        break missingId;
      }

      id = R.id.hLiveTimelineBottomSpace;
      Space hLiveTimelineBottomSpace = rootView.findViewById(id);
      if (hLiveTimelineBottomSpace == null) {
        break missingId;
      }

      id = R.id.hLiveTimelineContentTv;
      AppBaseTextView hLiveTimelineContentTv = rootView.findViewById(id);
      if (hLiveTimelineContentTv == null) {
        break missingId;
      }

      id = R.id.hLiveTimelineDot;
      View hLiveTimelineDot = rootView.findViewById(id);
      if (hLiveTimelineDot == null) {
        break missingId;
      }

      id = R.id.hLiveTimelineTimeTv;
      AppBaseTextView hLiveTimelineTimeTv = rootView.findViewById(id);
      if (hLiveTimelineTimeTv == null) {
        break missingId;
      }

      id = R.id.hLiveVerticalTimeline;
      View hLiveVerticalTimeline = rootView.findViewById(id);
      if (hLiveVerticalTimeline == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ItemLiveTimelineBinding((ConstraintLayout) rootView, hLiveTimeLineGridArea, hLiveTimelineBottomSpace, hLiveTimelineContentTv,
          hLiveTimelineDot, hLiveTimelineTimeTv, hLiveVerticalTimeline);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
