/*
 * Toggles the discussion toolbar title as the post list scrolls. It sums the vertical scroll
 * offsets and compares the total to the intro row's height, showing the title only once the intro
 * has fully scrolled past and hiding it otherwise.
 */
package com.sylato.rmt.discussion

import androidx.recyclerview.widget.RecyclerView
import app.extension.view.core.bundle.BundleUtils
import kotlin.math.min

class DiscussionDetailToolbarScrollListener(private val fragment: DiscussionDetailFragment) : RecyclerView.OnScrollListener() {

    private var toolbarVisible = false
    /**
     * This is a running sum of dy since the listener was attached; scrolling up subtracts from it.
     */
    private var totalScrolled = 0F

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        totalScrolled += dy.toFloat()

        val postListFragment = fragment.postListFragment
        val adapter = postListFragment?.dataListAdapter
        val maxHeight = if (postListFragment != null && adapter != null) {
            adapter.introInfoViewHolder?.itemView?.height ?: 0
        } else null

        // Nothing changes while the intro holder is missing or not yet laid out.
        if (maxHeight != null && maxHeight != 0) {
            // Example: with a 400 px intro, a total of 200 gives 0.5 and hides the title, while
            // 520 is capped at 1 and shows it.
            val percent = min(totalScrolled / maxHeight, 1F)
            // The title shows once the intro has scrolled away, as the pager fragment's twin has it.
            if (percent < 1F) {
                // The toolbarVisible flag keeps the title call from repeating on every scroll
                // event.
                if (toolbarVisible) {
                    toolbarVisible = false
                    fragment.toolbarBinding?.run {
                        BundleUtils.setToolbarTitleVisible(this, false)
                    }
                }
            } else {
                if (toolbarVisible.not()) {
                    toolbarVisible = true
                    fragment.toolbarBinding?.run {
                        BundleUtils.setToolbarTitleVisible(this, true)
                    }
                }
            }
        }
    }

}
