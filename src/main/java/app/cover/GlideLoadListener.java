/*
 * Logs the data source of each successful bitmap load; both methods return false, so Glide goes on
 * to deliver the result or the failure to the target as usual.
 */
package app.cover;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.log2.AppUtils;

public class GlideLoadListener implements RequestListener<Bitmap>  {

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target
      , boolean isFirstResource) {
    return false;
  }

  @Override
  public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target
      , DataSource dataSource, boolean isFirstResource) {
    AppUtils.log("GlideLoadListener dataSource: " + dataSource.name());
    return false;
  }
}
