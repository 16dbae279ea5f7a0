/*
 * RecyclerView with no bottom fading edge and an optional cap on its height, applied when it is
 * measured.
 */
package com.sylato.rmt.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义 RecyclerView 用于支持限定 maxHeight，并关闭底部渐隐效果
 */
public class FadeRecyclerView extends RecyclerView {
    private int mMaxHeight = 0;

    public FadeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FadeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        // Zero strength means the bottom fade is never drawn, even when fading edges are turned
        // on.
        return 0F;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // A positive cap replaces the parent's height spec with AT_MOST the cap; e.g. a cap of 600
        // lets short content take its own height and limits taller content to 600, whatever the
        // parent asked for.
        super.onMeasure(widthSpec, mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec);
    }

    /**
     * Takes pixels; 0 or less turns the cap off, and the new value applies at the next measure, as
     * no layout is requested here.
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }
}
