package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/** Binding for item_video_flow.xml. */
public final class ItemVideoFlowBinding implements ViewBinding {
  /**
   * The root is a CardView, so the card shape applies to the whole item.
   */
  @NonNull public final CardView rootView;

  @NonNull public final ImageView ivThumb;

  @NonNull public final AppBaseTextView tvDetails;

  @NonNull public final AppBaseTextView tvKind;

  @NonNull public final View vMask;

  @NonNull public final ImageView ivPlay;

  @NonNull public final AppBaseTextView title;

  /**
   * bgView and cardView are accepted but not stored, and vMask is exposed so callers can change
   * the overlay.
   */
  public ItemVideoFlowBinding(
      @NonNull CardView rootView,
      @NonNull View bgView,
      @NonNull ImageView ivThumb,
      @NonNull AppBaseTextView tvDetails,
      @NonNull CardView cardView,
      @NonNull AppBaseTextView tvKind,
      @NonNull View vMask,
      @NonNull ImageView ivPlay,
      @NonNull AppBaseTextView title) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvDetails = tvDetails;
    this.tvKind = tvKind;
    this.vMask = vMask;
    this.ivPlay = ivPlay;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
