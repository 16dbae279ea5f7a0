/*
 * Inflates or wraps the item_video_view layout and exposes its FrameLayout root with two typed
 * children, a detail view and a player view. The inflate overloads build the view tree and then
 * hand it to bind. A caller that already has a tree can call bind directly. Both paths end in the
 * same lookup, which throws if either child is absent.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.detail.flow.VerticalDetailView;
import com.sylato.rmt.detail.flow.VerticalPlayerView;
import com.szpmc.rmt.R;

public final class ItemVideoViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final VerticalDetailView videoPagerItemDetailV;

  @NonNull
  public final VerticalPlayerView videoPlayerView;

  public ItemVideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalDetailView videoPagerItemDetailV, @NonNull VerticalPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.videoPagerItemDetailV = videoPagerItemDetailV;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without
    // attaching, so the returned view is the layout root itself and attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.item_video_view, parent, false);
    // With attachToParent true a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view; with videoPlayerView absent, the message below names R.id.videoPlayerView.
    missingId: {
      id = R.id.videoPagerItemDetailV;
      VerticalDetailView videoPagerItemDetailV = rootView.findViewById(id);
      if (videoPagerItemDetailV == null) {
        break missingId;
      }

      id = R.id.videoPlayerView;
      VerticalPlayerView videoPlayerView = rootView.findViewById(id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; any other root type throws ClassCastException here.
      return new ItemVideoViewBinding((FrameLayout) rootView, videoPagerItemDetailV, videoPlayerView);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
