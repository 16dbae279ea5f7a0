/*
 * Binds item_preview_image, a ConstraintLayout root holding a PhotoView and a CycleLoadingView.
 * inflate builds the tree and calls bind. bind looks up both children and throws a
 * NullPointerException naming the first one missing.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.sylato.rmt.utils.CycleLoadingView;
import com.szpmc.rmt.R;

public final class ItemPreviewImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoView itemPhotoview;

  @NonNull
  public final CycleLoadingView loadingCycleV;

  /**
   * Assigns fields only; bind is the path that ensures both views exist.
   */
  public ItemPreviewImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView itemPhotoview, @NonNull CycleLoadingView loadingCycleV) {
    this.rootView = rootView;
    this.itemPhotoview = itemPhotoview;
    this.loadingCycleV = loadingCycleV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and the view is attached explicitly when
    // requested.
    View root = inflater.inflate(R.layout.item_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The photo view is tried first, so if both children are missing the message names
    // itemPhotoview.
    missingId: {
      id = R.id.itemPhotoview;
      PhotoView itemPhotoview = rootView.findViewById(id);
      if (itemPhotoview == null) {
        break missingId;
      }

      id = R.id.loadingCycleV;
      CycleLoadingView loadingCycleV = rootView.findViewById(id);
      if (loadingCycleV == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemPreviewImageBinding((ConstraintLayout) rootView, itemPhotoview, loadingCycleV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
