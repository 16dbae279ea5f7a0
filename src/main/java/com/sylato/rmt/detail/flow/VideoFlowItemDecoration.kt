/*
 * Adds a right gap of R.dimen.divider_space to grid tiles that are not in the last column. This
 * separates adjacent columns without adding a margin at the right edge. Full-span items get no
 * offset. Views whose layout params or parent layout manager are not the staggered-grid kind also
 * get none.
 */
package com.sylato.rmt.detail.flow

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.log2.logD
import com.szpmc.rmt.R

/**
 * 视频流列表的Decoration
 */
class VideoFlowItemDecoration: RecyclerView.ItemDecoration(){
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        if(params != null) {
            val layoutManager = parent.layoutManager as? StaggeredGridLayoutManager
            if(layoutManager != null) {
                // The adapter position is used only in the log line.
                val position = parent.getChildAdapterPosition(view)
                val isFullSpan = params.isFullSpan
                val spanIndex = params.spanIndex
                logD(msg = "VideoFlowItemDecoration onHandlePagingEvent isFullSpan: ${isFullSpan} spanIndex: ${spanIndex} position:$position")
                if(!isFullSpan) {
                    // With two columns, spanIndex 0 gets the right gap and spanIndex 1 gets none.
                    if(spanIndex != (layoutManager.spanCount - 1)) {
                        outRect.right = parent.resources.getDimensionPixelSize(R.dimen.divider_space)
                    }
                }
            }
        }
    }
}
