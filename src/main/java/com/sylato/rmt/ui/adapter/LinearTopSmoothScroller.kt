/*
 * Smooth scroller that brings a target item to the top of the list at a speed of 2 ms per pixel
 * divided by screen density.
 */
package com.sylato.rmt.ui.adapter

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class LinearTopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    // 计算每像素所需毫秒数
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Slow down to scroll to position
        return 2F / displayMetrics.densityDpi
    }

    // 设置列表项目所在位置preference，可在SNAP_TO_START,SNAP_TO_ANY,SNAP_TO_END间选择
    // SNAP_TO_START 表示列表项滑动到顶部
    override fun getVerticalSnapPreference(): Int {
        // At 320 dpi each pixel takes 2/320 = 0.00625 ms, so a 1000 px scroll takes about 6 ms.
        return SNAP_TO_START
    }
}
