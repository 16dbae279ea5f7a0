/*
 * Glide transformation that crops a bitmap to a circle whose diameter is the smaller output side,
 * scaling the source to cover that square and centring it. When a background color is set, the
 * circle is filled with it first and the bitmap is drawn on top inside the circle; otherwise the
 * circle only masks the bitmap. A thin translucent ring is then stroked at the edge. equals(),
 * hashCode() and the disk cache key all depend on the background color, so results for different
 * colors are cached apart.
 */
package com.sylato.rmt.ui.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class BorderedCircleCrop extends BitmapTransformation {
    private static final Paint CIRCLE_CROP_BITMAP_PAINT;
    private static final Paint CIRCLE_CROP_SHAPE_PAINT;
    private static final int CIRCLE_CROP_PAINT_FLAGS = 7;
    private static final String ID = "com.myzaker.SYLATO_Phone.flock.BorderedCircleCrop";
    /**
     * Written first into the disk cache key so this transformation's entries are told apart from
     * other transformations'.
     */
    private static final byte[] ID_BYTES;

    static {
        ID_BYTES = ID.getBytes(Key.CHARSET);
        CIRCLE_CROP_SHAPE_PAINT = new Paint(CIRCLE_CROP_PAINT_FLAGS);
        CIRCLE_CROP_BITMAP_PAINT = new Paint(CIRCLE_CROP_PAINT_FLAGS);
        CIRCLE_CROP_BITMAP_PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Integer.MIN_VALUE marks "no background"; that exact ARGB value can therefore not be used as
     * a background color.
     */
    private int mBgColor = Integer.MIN_VALUE;

    /**
     * Returns the input itself when it already has the alpha-safe config; otherwise copies it into
     * a pooled bitmap, which the caller must give back to the pool.
     */
    private static Bitmap getAlphaSafeBitmap(@NonNull BitmapPool bitmapPool, @NonNull Bitmap maybeAlphaSafe) {
        Bitmap.Config safeConfig = getAlphaSafeConfig(maybeAlphaSafe);
        if (safeConfig.equals(maybeAlphaSafe.getConfig())) {
            return maybeAlphaSafe;
        }

        Bitmap argbBitmap =
                bitmapPool.get(maybeAlphaSafe.getWidth(), maybeAlphaSafe.getHeight(), safeConfig);
        new Canvas(argbBitmap).drawBitmap(maybeAlphaSafe, 0.0f /*left*/, 0.0f /*top*/, null /*paint*/);

        return argbBitmap;
    }

    // 边框
    private void drawBorder(@NonNull Bitmap bitmap, float radius) {
        Canvas bitmapCanvas = new Canvas(bitmap);
        Paint mCirclePaint = new Paint();
        mCirclePaint.setStrokeWidth(1F);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(0x1A000000);
        // The radius is shrunk by one pixel so the 1px stroke stays inside the bitmap instead of
        // being clipped at its edges.
        bitmapCanvas.drawCircle(radius, radius, radius - 1, mCirclePaint);

        // Detaches the canvas from the bitmap once the ring is drawn.
        bitmapCanvas.setBitmap(null);
    }

    @NonNull
    private static Bitmap.Config getAlphaSafeConfig(@NonNull Bitmap inBitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Avoid short circuiting SDK_INT check on older devices.
            //noinspection SimplifiableIfStatement
            if (Bitmap.Config.RGBA_F16.equals(inBitmap.getConfig())) {
                return Bitmap.Config.RGBA_F16;
            }
        }

        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public boolean equals(Object o) {
        // Instances are equal only when they share the same background color.
        return (o instanceof BorderedCircleCrop) && ((BorderedCircleCrop) o).mBgColor == mBgColor;
    }

    public void setBgColor(int bgColor) {
        this.mBgColor = bgColor;
    }

    @Override
    public int hashCode() {
        // Depends only on mBgColor, matching equals(), so equal instances hash alike.
        return 453573420 * 31 + mBgColor;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        final int minOfWidthAndHeight = Math.min(outWidth, outHeight);

        // 圆心半径
        float radius = minOfWidthAndHeight * 1.0f / 2;

        // 1.获取待剪切的原 Bitmap
        final int sourceWidth = toTransform.getWidth();
        final int sourceHeight = toTransform.getHeight();

        // 缩放因子
        float scaleFactor = Math.max(minOfWidthAndHeight / (sourceWidth * 1.0f), minOfWidthAndHeight / (sourceHeight * 1.0f));
        float scaledWidth = scaleFactor * sourceWidth;
        float scaledHeight = scaleFactor * sourceHeight;

        // 距离差
        float left = (minOfWidthAndHeight - scaledWidth) / 2;
        // Negative offsets centre the overflow: for the 160x80 case, left = (80 - 160) / 2 = -40,
        // so 40px are cut from each side.
        float top = (minOfWidthAndHeight - scaledHeight) / 2;

        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // 2. 将 Bitmap 转换为透明度安全的格式
        final Bitmap safeBitmap = getAlphaSafeBitmap(pool, toTransform);

        // 3.创建一个新的 Bitmap,稍后该 Bitmap 将被返回
        Bitmap result = pool.get(minOfWidthAndHeight, minOfWidthAndHeight, getAlphaSafeConfig(toTransform));

        // A pooled bitmap may have been marked opaque, and the corners outside the circle must
        // stay transparent.
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        // The static paints are copied before changing, so the fill color and the SRC_ATOP mode
        // apply only to this transform.
        Paint shapePaint = CIRCLE_CROP_SHAPE_PAINT;
        Paint bitmapPaint = CIRCLE_CROP_BITMAP_PAINT;
        if (mBgColor != Integer.MIN_VALUE) {
            shapePaint = new Paint(CIRCLE_CROP_SHAPE_PAINT);
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(mBgColor);
            bitmapPaint = new Paint(CIRCLE_CROP_BITMAP_PAINT);
            // SRC_ATOP draws the bitmap only where the filled circle is, keeping the circle's
            // color under transparent pixels; the default SRC_IN would replace the fill.
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        }
        canvas.drawCircle(radius, radius, radius, shapePaint);
        canvas.drawBitmap(safeBitmap, null, targetRect, bitmapPaint);

        // Detaches this canvas before drawBorder() opens its own on the same bitmap.
        canvas.setBitmap(null);
        drawBorder(result, radius);
        if (!safeBitmap.equals(toTransform)) {
            // Only the copy made by getAlphaSafeBitmap() goes back to the pool; the input bitmap
            // belongs to Glide.
            pool.put(safeBitmap);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the color as four big-endian bytes, so each background color gets its own disk
        // cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mBgColor).array());
    }
}
