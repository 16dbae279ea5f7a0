/*
 * Image view that keeps the last click listener passed to setOnClickListener() so other code can
 * fetch it and reuse that click behavior.
 */
package com.sylato.rmt.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 自定义带有 onClickListener 获取的 ImageView
 * 例如结合 RecyclerView ClickListener 自定义 ImageView 的 Click 行为
 */
public class DelegatedClickImageView extends AppCompatImageView {
    private OnClickListener mOnClickListener;

    public DelegatedClickImageView(Context context) {
        super(context);
    }

    public DelegatedClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelegatedClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null until a listener is set, and again after setOnClickListener(null).
     */
    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is still registered with the view, so normal taps keep working.
        super.setOnClickListener(l);
        mOnClickListener = l;
    }
}
