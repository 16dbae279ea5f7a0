/*
 * Binds a video-controller layout that is merged straight into a caller-supplied parent. inflate
 * adds the layout's views to that parent, and bind then looks up nine views by ID under the parent
 * and passes them to the constructor. Lookups run in a fixed order and stop at the first view that
 * is not found. That view's resource name is reported in a NullPointerException. The play and
 * pause buttons, the progress bar, the time layer and the two loading views are then reachable
 * through public final fields.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;
import com.sylato.rmt.detail.flow.PlayBtnFrameLayout;
import com.sylato.rmt.interest.VLiveTimerBar;
import com.sylato.rmt.ui.common.CustomizedLottieAnimationView;
import com.sylato.rmt.ui.view.ConstraintViewGroup;

public final class LayoutVerticalVideoControllerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PlayBtnFrameLayout exoPause;

  @NonNull
  public final PlayBtnFrameLayout exoPlay;

  @NonNull
  public final VLiveTimerBar exoProgress;

  @NonNull
  public final ConstraintViewGroup videoTimeLayer;

  @NonNull
  public final View videoTimeLoadingBgV;

  @NonNull
  public final CustomizedLottieAnimationView videoTimeLoadingV;

  public LayoutVerticalVideoControllerBinding(@NonNull View rootView,
      @NonNull TextView exoDuration, @NonNull PlayBtnFrameLayout exoPause,
      @NonNull PlayBtnFrameLayout exoPlay, @NonNull TextView exoPosition,
      @NonNull VLiveTimerBar exoProgress, @NonNull TextView videoTimeDivisionV,
      @NonNull ConstraintViewGroup videoTimeLayer, @NonNull View videoTimeLoadingBgV,
      @NonNull CustomizedLottieAnimationView videoTimeLoadingV) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoProgress = exoProgress;
    this.videoTimeLayer = videoTimeLayer;
    this.videoTimeLoadingBgV = videoTimeLoadingBgV;
    this.videoTimeLoadingV = videoTimeLoadingV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalVideoControllerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found, so the code after the block runs only on failure. Reaching the return inside the
    // block means all nine views were found.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      PlayBtnFrameLayout exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      PlayBtnFrameLayout exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      VLiveTimerBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.videoTimeDivisionV;
      TextView videoTimeDivisionV = rootView.findViewById(id);
      if (videoTimeDivisionV == null) {
        break missingId;
      }

      id = R.id.videoTimeLayer;
      ConstraintViewGroup videoTimeLayer = rootView.findViewById(id);
      if (videoTimeLayer == null) {
        break missingId;
      }

      id = R.id.videoTimeLoadingBgV;
      View videoTimeLoadingBgV = rootView.findViewById(id);
      if (videoTimeLoadingBgV == null) {
        break missingId;
      }

      id = R.id.videoTimeLoadingV;
      CustomizedLottieAnimationView videoTimeLoadingV = rootView.findViewById(id);
      if (videoTimeLoadingV == null) {
        break missingId;
      }

      return new LayoutVerticalVideoControllerBinding(rootView, exoDuration, exoPause, exoPlay,
          exoPosition, exoProgress, videoTimeDivisionV, videoTimeLayer, videoTimeLoadingBgV,
          videoTimeLoadingV);
    }
    // Example: if exo_play is absent, id is R.id.exo_play, the message ends with a name of the
    // form package:id/exo_play, and exo_position and the later IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutVerticalVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is needed because the views are attached into it and bind searches it. A null
    // parent is rejected here with the argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent and returns
    // parent. bind(parent) therefore searches everything under parent, not only the views just
    // added.
    inflater.inflate(R.layout.layout_vertical_video_controller, parent);
    return bind(parent);
  }
}
