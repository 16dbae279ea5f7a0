/*
 * Calls a callback when a RecyclerView's last adapter item is visible after a scroll state change,
 * and offers static checks on the last visible position. Both checks use findLastVisiblePosition,
 * which asks the layout manager for that position and gives -1 for layout managers it does not
 * handle.
 */
package com.sylato.rmt.detail

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GoDownToBottomListener(
    private val alreadyArriveBottom: () -> Unit
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // This runs on every state change (dragging, settling, idle), so the callback can fire
        // more than once for one scroll at the bottom.
        if (isAtBottom(recyclerView)) {
            alreadyArriveBottom.invoke()
        }
    }

    companion object {

        private fun findLastVisiblePosition(recyclerView: RecyclerView): Int {
            val lastPosition: Int
            when (val layoutManager = recyclerView.layoutManager) {
                is LinearLayoutManager -> {
                    lastPosition = layoutManager.findLastVisibleItemPosition()
                }
                is GridLayoutManager -> {
                    lastPosition = layoutManager.findLastVisibleItemPosition()
                }
                is StaggeredGridLayoutManager -> {
                    val lastPositions =
                        IntArray(layoutManager.spanCount).apply {
                            layoutManager.findLastVisibleItemPositions(this)
                        }
                    // Each span reports its own last visible item, and the largest is taken as the
                    // list's last visible position. An empty array gives -1.
                    lastPosition = lastPositions.maxOrNull() ?: -1
                }
                else -> return -1
            }
            return lastPosition
        }

        @JvmStatic
        fun isAtBottom(recyclerView: RecyclerView): Boolean {
            val lastPosition = findLastVisiblePosition(recyclerView)
            return recyclerView.adapter?.let {
                // Example: with 10 items, a last visible position of 9 gives true and 8 gives
                // false. No adapter, no items or a -1 position gives false.
                if (lastPosition <= -1 || it.itemCount == 0) {
                    false
                } else (it.itemCount - 1) == lastPosition
            } ?: false
        }

        @JvmStatic
        fun isLastItemOfType(recyclerView: RecyclerView, vararg itemTypes: Int): Boolean {
            val lastPosition = findLastVisiblePosition(recyclerView)
            return recyclerView.adapter?.let {
                // This return exits isLastItemOfType itself, not just the let block.
                if (lastPosition <= -1) {
                    return false
                }
                itemTypes.contains(it.getItemViewType(lastPosition))
            } ?: false
        }

    }

}
