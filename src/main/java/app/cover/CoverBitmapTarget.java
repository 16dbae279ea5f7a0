/*
 * Receives the bitmap a Glide request delivers for the cover and recomputes the fit from its real
 * size through the controller. If that fit differs from the one predicted when the request was
 * made, it re-lays out the cover slot. It then applies the fit's matrix, shows the bitmap and
 * notifies the callback; when the load is cleared, the view falls back to the placeholder.
 */
package app.cover;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log2.AppUtils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;

public class CoverBitmapTarget extends CustomTarget<Object> {
  public final CoverController cover;
  public final CoverController.FitItem fitResult;
  public final int slot;

  public CoverBitmapTarget(CoverController cover, CoverController.FitItem fitResult, int slot) {
    this.cover = cover;
    this.fitResult = fitResult;
    this.slot = slot;
  }

  @Override
  public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
    // The cast assumes the request was built to decode a Bitmap; any other resource type throws
    // ClassCastException here.
    Bitmap resource2 = (Bitmap) resource;
    AppUtils.log("setupResources resource width: " + resource2.getWidth());
    CoverController.FitItem factFitResult = cover.fitCover(resource2.getWidth(), resource2.getHeight());
    // With no fit or no matrix data, the layout and scale type are left as they are, but the
    // bitmap is still shown.
    if (factFitResult != null && factFitResult.fitResult != null) {
      // 实际适配结果与预期不同时重新调整布局
      if (!Objects.equals(factFitResult, fitResult)) {
        cover.coverLayout.showRmtCover(slot, factFitResult.label, factFitResult.bottomVisible);
      }
      cover.coverImage.setScaleType(ImageView.ScaleType.MATRIX);
      Matrix matrix = new Matrix();
      matrix.setValues(factFitResult.fitResult.mHomogeneousValues);
      cover.coverImage.setImageMatrix(matrix);
    }
    cover.coverImage.setImageBitmap(resource2);
    cover.coverLayout.setForeground(null);
    CoverCallback callback = cover.callback;
    if (callback != null) callback.onShow();
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    cover.coverImage.setImageDrawable(placeholder);
  }
}
