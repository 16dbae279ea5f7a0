/*
 * Linear layout manager whose smooth scroll brings the target item to the centre of the
 * RecyclerView instead of just into view. smoothScrollToPosition() builds a new
 * CenterSmoothScroller on each call, and that scroller sets both the scroll speed and the centring
 * offset.
 */
package com.sylato.rmt.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义 LayoutManager 用于实现 RecylcerView 滑动居中
 */
public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The State argument is not used; each call starts a new scroller from the RecyclerView's
        // context.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        //设置位置
        smoothScroller.setTargetPosition(position);
        //启动
        startSmoothScroll(smoothScroller);
    }

    /**
     * 自定义 SmoothScroller
     */
    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            //每 px 的滚动速度, 这里值是 50
            return 50f / displayMetrics.densityDpi;
        }

        /**
         * 计算偏移到居中的距离
         * viewStart:view的起始位置。水平时是x,竖直时是y
         * viewEnd:view的结束位置。水平时是x+width,竖直时是y+height
         * boxStart: RecyclerView的起始位置，同上
         * boxEnd: RecyclerView的结束位置，同上
         * snapPreference: 对齐模式，这里不使用
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // The returned delta moves the view's centre onto the box's centre; e.g. box 0..1000
            // and view 700..900 give 500 - 800 = -300. Integer halving can leave it one pixel off.
            return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
        }

    }
}
