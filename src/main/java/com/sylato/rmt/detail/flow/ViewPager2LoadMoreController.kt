/*
 * A page-change callback that requests the next page when one of the last three pages is selected,
 * unless loading is NoMore, Empty or Initializing.
 */
package com.sylato.rmt.detail.flow

import androidx.viewpager2.widget.ViewPager2
import app.comment.ui.LoadState

class ViewPager2LoadMoreController(val onLoadNextPage: () -> Unit) :
    ViewPager2.OnPageChangeCallback() {
    var viewPager: ViewPager2? = null
    var loadState: LoadState = LoadState.Complete

    override fun onPageSelected(position: Int) {
        // Only load more while further pages may exist
        val mayHaveMore = loadState !in listOf(LoadState.NoMore, LoadState.Empty, LoadState.Initializing)
        (if (mayHaveMore) this else null)?.let {
            // For example, with 10 items, selecting position 7 leaves 2 and triggers a load. With
            // viewPager unset, the count is 0, so remaining is negative and every selection loads.
            val remaining = (viewPager?.adapter?.itemCount ?: 0) - position - 1
            (if (remaining <= 2) it else null)?.onLoadNextPage?.invoke()
        }
    }
}
