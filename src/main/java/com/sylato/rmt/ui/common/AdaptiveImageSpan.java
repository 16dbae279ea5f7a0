/*
 * Draws a drawable inline in text as a replacement span, scaled to a fixed pixel height with its
 * width kept in proportion and set vertically between the line top and the baseline. getDrawable()
 * resolves the drawable and sets its bounds on every call, and both getSize() and draw() go
 * through it, so the width reported for layout and the bounds used to draw stay in step. Height,
 * padding and the canvas-width check are mutable fields read at those calls. Without a live
 * Context the span takes no width and draws nothing.
 */
package com.sylato.rmt.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

import app.main.core.util.StatusBarUtils;

/**
 * 自适应图片的ReplacementSpan
 */
public class AdaptiveImageSpan extends ReplacementSpan {
    public int adjust;
    private int topPadding;
    private int leftPadding;
    private int rightPadding;

    private boolean mNeedCheckCanvasSize = true;

    private WeakReference<Context> mContextRef;
    private int mHeight;
    private int mResourceId;
    private Drawable mDrawable;
    private static final String LOG_TAG = "AdaptiveImageSpan";

    public AdaptiveImageSpan(Context context, int resourceId) {
        this.mResourceId = resourceId;
        if (context != null) {
            this.mContextRef = new WeakReference<>(context);
            // The default height is 11dp and the fine-tune offset is 1dp, both turned into pixels
            // here; with a null context both stay 0.
            this.mHeight = StatusBarUtils.dp2px(context, 11);
            this.adjust = StatusBarUtils.dp2px(context, 1);//用于微调
        }
    }

    public AdaptiveImageSpan(Context context, Drawable drawable, int mIncomeImgHeight) {
        if (context != null) {
            this.mContextRef = new WeakReference<>(context);
            // The incoming height is in dp, unlike setHeight(), which takes pixels.
            this.mHeight = StatusBarUtils.dp2px(context, mIncomeImgHeight);
            this.adjust = StatusBarUtils.dp2px(context, 1);//用于微调
        }
        this.mDrawable = drawable;
    }

    public AdaptiveImageSpan(Context context, Drawable drawable) {
        if (context != null) {
            this.mContextRef = new WeakReference<>(context);
            this.mHeight = StatusBarUtils.dp2px(context, 11);
            this.adjust = StatusBarUtils.dp2px(context, 1);//用于微调
        }
        this.mDrawable = drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        String msg = "AdaptiveImageSpan --> draw - text:" + text + " - height: " + (bottom - top);
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        x += leftPadding;
        // The image's top is put so its centre sits halfway between the line top and the baseline,
        // pushed down by half of adjust when the canvas check is on; e.g. top 0, y 40, mHeight 22,
        // adjust 2 gives (40 + 0 - 22 + 2) / 2 = 10. The sum is an int divided by a float, so half
        // pixels are kept.
        float actualY = (mNeedCheckCanvasSize ? (y + top - mHeight + adjust) : y + top - mHeight) / 2F;
        int canvasWidth = canvas.getWidth();
        // 判断所画的内容是否超出屏幕范围
        if (mNeedCheckCanvasSize && (x + drawable.getIntrinsicWidth()) > canvasWidth) {
            return;
        }
        canvas.save();
        canvas.translate(x, actualY);
        drawable.draw(canvas);
        canvas.restore();
    }

    public Drawable getDrawable() {
        if (mContextRef == null) {
            return null;
        }
        Context context = mContextRef.get();
        if (context == null) {
            return null;
        }
        // A drawable given to a constructor is reused and its bounds are changed on every call;
        // without one, the resource is loaded again on each call.
        Drawable drawable = mDrawable;
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, mResourceId);
        }
        if (drawable == null) {
            return null;
        }
        int widthByScale = 0;
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicHeight > 0 && mHeight > 0) {
            // Width follows the aspect ratio: an intrinsic 40x20 drawable with mHeight 33 gets a
            // width of 66 and bounds (0, topPadding, 66, topPadding + 33).
            widthByScale = (int) (drawable.getIntrinsicWidth() / (intrinsicHeight * 1.0f) * mHeight);
        }
        int height = mHeight;
        if (widthByScale > 0) {
            drawable.setBounds(0, topPadding, widthByScale, topPadding + height);
        } else {
            // Used when the drawable has no positive intrinsic height or mHeight is 0; topPadding
            // is not applied here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        return drawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return 0;
        }
        Rect rect = drawable.getBounds();
        // The font metrics are left unchanged, so the span only adds width and does not change the
        // line height.
        return rect.right + leftPadding + rightPadding;
    }

    /**
     * Takes pixels and applies from the next getDrawable() call, that is the next measure or draw.
     */
    public void setHeight(int height) {
        this.mHeight = height;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setNeedCheckCanvasSize(boolean b) {
        this.mNeedCheckCanvasSize = b;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }
}
