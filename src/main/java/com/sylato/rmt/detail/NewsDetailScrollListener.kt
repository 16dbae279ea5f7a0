/*
 * Scroll listener for a news detail list that sums vertical scroll distance in offsetY. On every
 * scroll state change it calls the callback when the last fully visible item has a comment-area
 * view type. The check lives in the companion so it can also be called without a listener
 * instance.
 */
package com.sylato.rmt.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log2.AppUtils

class NewsDetailScrollListener(private val onScrollToCommentArea: () -> Unit) : RecyclerView.OnScrollListener() {
    /**
     * Only onScrolled adds to this sum, so it holds the total dy since creation or since outside
     * code last assigned it.
     */
    var offsetY: Int = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return
        AppUtils.logD(
                """onScrollStateChanged articleCommentInput  newState:$newState """)

        // This runs on every state change, not only when scrolling stops, so the callback can fire
        // several times during one gesture.
        if (judgeOnScrollToCommentArea(recyclerView, layoutManager)) onScrollToCommentArea()

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        offsetY += dy
        AppUtils.logD("""onScrolled articleCommentInput  dy:$dy """)
    }

    companion object {

        /**
         * A null manager falls back to casting the RecyclerView's own layout manager, and a failed
         * cast yields false.
         */
        fun judgeOnScrollToCommentArea(recyclerView: RecyclerView, manager: LinearLayoutManager?): Boolean {
            val layoutManager = manager ?: runCatching { recyclerView.layoutManager as LinearLayoutManager }.getOrNull()
            val lastPos = layoutManager?.findLastCompletelyVisibleItemPosition() ?: return false
            // item view types that belong to the comment area
            val itemsToScroll = arrayListOf(3, 4, 6)
            // With no fully visible item the position is -1, which finds no holder and so returns
            // false, as does a position that is not laid out.
            val lastVisibleHolder = recyclerView.findViewHolderForAdapterPosition(lastPos)
                    ?.takeIf { itemsToScroll.contains(it.itemViewType) } ?: return false
            AppUtils.logD("judgeOnScrollToCommentArea in onScrollToCommentArea invoke")
            return true
        }

    }
}
