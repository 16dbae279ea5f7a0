/*
 * Adds spacing around every subscription row: the vertical margin dimension goes on both the top
 * and bottom offsets and the start margin on the left, added to the zero offsets the base
 * decoration sets, so two adjacent rows sit twice the vertical margin apart.
 */
package com.sylato.rmt.subscription

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import com.szpmc.rmt.R

class SubscriptionItemDecoration : ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top += view.resources.getDimensionPixelSize(R.dimen.subscription_item_margin_vertical)
        outRect.bottom += view.resources.getDimensionPixelSize(R.dimen.subscription_item_margin_vertical)
        outRect.left += view.resources.getDimensionPixelSize(R.dimen.subscription_item_margin_start)
    }
}
