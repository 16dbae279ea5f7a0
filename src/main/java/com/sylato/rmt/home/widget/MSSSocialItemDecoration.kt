/*
 * Sets item offsets for the grid of social items. Items are grouped by adapter position divided by
 * spanCount, and the first and last groups get edgeSpacing on their outer side. Items that are not
 * first in their group get half the vertical spacing on top.
 */
package com.sylato.rmt.home.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.szpmc.rmt.R

class MSSSocialItemDecoration(
    val context: Context,
    var spanCount: Int,
    val horizontalSpacing: Int,
    val verticalSpacing: Int
) :
    RecyclerView.ItemDecoration() {
    /**
     * Read once at construction from a dimension resource, so it does not follow later resource
     * changes.
     */
    val edgeSpacing =
        context.resources.getDimensionPixelOffset(R.dimen.item_normal_article_title_margin_start)


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Group index. With spanCount 2, positions 4 and 5 both give 2.
        val i = childAdapterPosition / spanCount
        if (i == 0) {
            outRect.left = edgeSpacing
            outRect.right = horizontalSpacing / 2
        } else if (i == (state.itemCount / spanCount)) {
            outRect.left = horizontalSpacing / 2
            outRect.right = edgeSpacing
        } else {
            outRect.left = horizontalSpacing / 2
            outRect.right = outRect.left
        }

        // With spanCount 2, odd positions such as 1 and 3 get verticalSpacing / 2 on top, and even
        // positions get none.
        if (childAdapterPosition % spanCount != 0) {
            outRect.top = verticalSpacing / 2
        }
    }
}
