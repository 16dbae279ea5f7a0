/*
 * Binds item_preview_limage, a ConstraintLayout root holding a SubsamplingScaleImageView and a
 * CycleLoadingView. inflate builds the tree and calls bind. bind looks up both children and throws
 * a NullPointerException naming the first one missing.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.sylato.rmt.utils.CycleLoadingView;
import com.szpmc.rmt.R;

public final class ItemPreviewLimageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView itemScaleimage;

  @NonNull
  public final CycleLoadingView loadingCycleV;

  /**
   * Assigns fields only; bind guarantees both children come from the same tree.
   */
  public ItemPreviewLimageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubsamplingScaleImageView itemScaleimage, @NonNull CycleLoadingView loadingCycleV) {
    this.rootView = rootView;
    this.itemScaleimage = itemScaleimage;
    this.loadingCycleV = loadingCycleV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewLimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewLimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only, and attachment happens explicitly below.
    View root = inflater.inflate(R.layout.item_preview_limage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewLimageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The scale image view is tried first, so if both children are missing the message names
    // itemScaleimage.
    missingId: {
      id = R.id.itemScaleimage;
      SubsamplingScaleImageView itemScaleimage = rootView.findViewById(id);
      if (itemScaleimage == null) {
        break missingId;
      }

      id = R.id.loadingCycleV;
      // This uses the same loadingCycleV id name as item_preview_image, which resolves to the same
      // R.id entry.
      CycleLoadingView loadingCycleV = rootView.findViewById(id);
      if (loadingCycleV == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemPreviewLimageBinding((ConstraintLayout) rootView, itemScaleimage, loadingCycleV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
