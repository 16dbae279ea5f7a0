/*
 * Smooth scroller that aligns the target's start with the list's start, then shifts it by offsetY.
 */
package com.sylato.rmt.report

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class LinearTopOffsetSmoothScroller(context: Context, val offsetY: Int) : LinearSmoothScroller(context) {
    /**
     * With boxStart 0, viewStart 300 and offsetY 40, the result is -260, which leaves the view
     * 40px below the top.
     */
    override fun calculateDtToFit(
        viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int,
        snapPreference: Int
    ): Int = boxStart - viewStart + offsetY
}
