/*
 * A Glide bitmap transformation that paints one drawable resource across the whole input bitmap
 * and returns that same bitmap. The drawable is loaded once at construction and reused on every
 * call. equals, hashCode and the disk cache key all derive from drawableRes, so Glide keeps
 * results for different resources apart.
 */
package com.sylato.rmt.ui.help

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import jp.wasabeef.glide.transformations.BitmapTransformation
import java.security.MessageDigest

class ImageShadeTransformation(
  resources: Resources,
  @DrawableRes val drawableRes: Int
) : BitmapTransformation() {

  companion object {
    private const val VERSION = 1
    /**
     * Raising VERSION changes ID, which changes both hashCode and the disk cache key.
     */
    private const val ID = "com.sylato.rmt.ui.help.ImageShadeTransformation." + VERSION
  }

  private val mDrawable: Drawable

  init {
    mDrawable = resources.getDrawable(drawableRes)
  }

  private val paint: Paint = Paint().apply {
    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
  }

  // Draws the bitmap onto itself and overlays the shade drawable across its full size.
  override fun transform(
    context: Context,
    pool: BitmapPool,
    toTransform: Bitmap,
    outWidth: Int,
    outHeight: Int
  ): Bitmap {
    val w = toTransform.width
    val h = toTransform.height

    val canvas = Canvas(toTransform)
    canvas.drawBitmap(toTransform, 0f, 0f, paint)
    // The shared drawable is resized to each incoming bitmap, so inputs of any size are fully
    // covered.
    mDrawable.setBounds(0, 0, w, h)
    mDrawable.draw(canvas)
    return toTransform
  }

  override fun equals(other: Any?): Boolean {
    return (other is ImageShadeTransformation) && (other.drawableRes == drawableRes)
  }


  override fun hashCode(): Int {
    // Example: drawableRes 5 gives ID.hashCode() + 5, so equal instances hash alike.
    return ID.hashCode() + drawableRes
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update((ID + drawableRes).toByteArray(Key.CHARSET))
  }
}
