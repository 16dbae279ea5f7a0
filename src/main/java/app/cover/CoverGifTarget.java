/*
 * Glide target for an animated cover. Like the bitmap target, it re-fits the cover to the GIF's
 * intrinsic size, re-lays out the slot and applies the fit matrix when available. It then shows
 * the drawable, keeps it on the controller and restarts its animation from the first frame before
 * notifying the callback.
 */
package app.cover;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log2.AppUtils;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;

public class CoverGifTarget extends CustomTarget<Object> {
  public final CoverController cover;
  public final CoverController.FitItem fitResult;
  public final int slot;

  public CoverGifTarget(CoverController cover, CoverController.FitItem fitResult, int slot) {
    this.cover = cover;
    this.fitResult = fitResult;
    this.slot = slot;
  }

  @Override
  public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
    GifDrawable resource2 = (GifDrawable) resource;
    AppUtils.log("setupResources resource width: " + resource2.getIntrinsicWidth());
    CoverController.FitItem factFitResult = cover.fitCover(resource2.getIntrinsicWidth(), resource2.getIntrinsicHeight());
    if (factFitResult != null && factFitResult.fitResult != null) {
      if (!Objects.equals(factFitResult, fitResult)) {
        Log.e("Cover", "!Objects.equals(factFitResult, fitResult) is true!!");
        cover.coverLayout.showRmtCover(slot, factFitResult.label, factFitResult.bottomVisible);
      }
      cover.coverImage.setScaleType(ImageView.ScaleType.MATRIX);
      Matrix matrix = new Matrix();
      matrix.setValues(factFitResult.fitResult.mHomogeneousValues);
      cover.coverImage.setImageMatrix(matrix);
    }

    cover.coverImage.setImageDrawable(resource2);
    // Stored on the controller so other code can reach the playing animation; onLoadCleared resets
    // it to null so a cleared drawable is not kept.
    cover.gifDrawable = resource2;
    try {
      // Stopping first matters because startFromFirstFrame rejects an animation that is already
      // running; if the restart still throws, plain start() keeps the GIF playing.
      if (resource2.isRunning()) resource2.stop();
      resource2.startFromFirstFrame();
    } catch (Exception e) {
      AppUtils.log("setupResources Gif onResourceReady Exception: " + e.getMessage());
      resource2.start();
    }
    cover.coverLayout.setForeground(null);
    CoverCallback callback = cover.callback;
    if (callback != null) callback.onShow();
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    cover.coverImage.setImageDrawable(placeholder);
    cover.gifDrawable = null;
  }
}
