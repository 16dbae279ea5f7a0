/*
 * Abstract clickable span that leaves onClick to subclasses and only colors the text from a color
 * resource, with -1 or a null context leaving the paint untouched.
 */
package com.sylato.rmt.ui.common;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public abstract class ColorClickableSpan extends ClickableSpan {
    private Context mContext;
    // 字体颜色资源 id，-1 表示不改变颜色
    private int mColorId;

    public ColorClickableSpan(Context context, int colorId) {
        super();
        mContext = context;
        mColorId = colorId;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (mContext == null || mColorId == -1) {
            return;
        }
        ds.setColor(ContextCompat.getColor(mContext, mColorId));
    }
}
