package com.sylato.rmt.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Rounds the corners named by cornerFlags (1 top left, 2 top right, 4 bottom right, 8 bottom left;
 * 15 = all) with the given radius, inset by margin, and draws a border of borderWidth px in
 * borderColor along the rounded outline (no border when borderWidth is 0).
 */
public final class BorderedRoundCrop extends BitmapTransformation {
    private static final String ID = "com.sylato.rmt.ui.common.BorderedRoundCrop";

    private final int radius;
    private final int margin;
    private final int borderWidth;
    private final int borderColor;
    private final int cornerFlags;

    public BorderedRoundCrop(Context context, int radius, int margin, int borderWidth, int borderColor, int cornerFlags) {
        this.radius = radius;
        this.margin = margin;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.cornerFlags = cornerFlags;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        Path path = roundPath(rect, radius);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);

        if (borderWidth > 0) {
            float half = borderWidth / 2f;
            RectF borderRect = new RectF(rect.left + half, rect.top + half, rect.right - half, rect.bottom - half);
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(roundPath(borderRect, Math.max(0f, radius - half)), borderPaint);
        }
        canvas.setBitmap(null);
        return result;
    }

    private Path roundPath(RectF rect, float r) {
        float[] radii = new float[8];
        for (int corner = 0; corner < 4; corner++) {
            if ((cornerFlags & (1 << corner)) != 0) {
                radii[corner * 2] = r;
                radii[corner * 2 + 1] = r;
            }
        }
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BorderedRoundCrop)) {
            return false;
        }
        BorderedRoundCrop other = (BorderedRoundCrop) o;
        return radius == other.radius && margin == other.margin && borderWidth == other.borderWidth
                && borderColor == other.borderColor && cornerFlags == other.cornerFlags;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 31 + margin * 17 + borderWidth * 13 + borderColor * 7 + cornerFlags;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "_" + margin + "_" + borderWidth + "_" + borderColor + "_" + cornerFlags).getBytes(CHARSET));
    }
}
