/*
 * Scales a bitmap uniformly until it covers the requested size and draws it into a bitmap of
 * exactly that size. transform takes a bitmap from Glide's pool and centerCrop scales the source
 * into it. The matrix only scales, so the image is anchored at its top-left corner and any
 * overflow is cut from the right or bottom. Every instance is equal and writes the same ID bytes,
 * so all instances share one cache identity.
 */
package com.sylato.rmt.utils.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class BottomCenterCropTransformation extends BitmapTransformation {

    private static final String ID = "com.myzaker.SYLATO_Phone.modules.hotdaily.utils.TopCenterCropTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private static Bitmap centerCrop(Bitmap recycled, Bitmap toCrop, int width, int height) {
        if (toCrop == null) {
            return null;
        }

        float scale = 1f;
        Matrix m = new Matrix();
        int sourceWidth = toCrop.getWidth();
        int srcHeight = toCrop.getHeight();
        //先按宽度铺满
        if (sourceWidth > 0) {
            // Example: a 200x100 source into 100x100 gives 0.5 here; 100 * 0.5 = 50 falls short of
            // 100, so the next step raises the scale to 100 / 100 = 1.0 and the right 100 columns
            // fall outside the canvas.
            scale = (float) width / sourceWidth;
        }
        //图片高度未铺满
        if (srcHeight > 0) {
            // Switching to the height ratio only when the height falls short makes the final scale
            // the larger of the two ratios, so both sides are covered.
            if (srcHeight * scale < height) {
                scale = (float) height / srcHeight;
            }
        }
        m.setScale(scale, scale);
        if (recycled == null) {
            recycled = Bitmap.createBitmap(width, height, getSafeConfig(toCrop));
        }

        // Copies hasAlpha from the source so an opaque image does not keep the alpha flag of the
        // reused bitmap.
        TransformationUtils.setAlpha(toCrop, recycled);

        Canvas canvas = new Canvas(recycled);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        paint.setAntiAlias(true);
        canvas.drawBitmap(toCrop, m, paint);
        return recycled;
    }

    private static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }


    @Override

    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Same fallback as getSafeConfig, so the pooled bitmap matches the source format when the
        // source reports one.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap toReuse = pool.get(outWidth, outHeight, config);
        Bitmap transformed = centerCrop(toReuse, toTransform, outWidth, outHeight);
        if (toReuse != transformed) {
            if (!toReuse.isRecycled()) {
                toReuse.recycle();
            }
        }
        return transformed;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BottomCenterCropTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
