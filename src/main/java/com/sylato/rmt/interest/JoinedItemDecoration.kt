package com.sylato.rmt.interest

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class JoinedItemDecoration(val spacing:Int, val firstSpacing:Int, val lastSpacing:Int,) : RecyclerView.ItemDecoration() {

    // Half the spacing between neighbours; the first and last items use their own edge spacing.
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        // When the adapter is null, the last index counts as 0, so a single-item or detached list
        // gets lastSpacing on the right. Example: spacing 20 gives 10 on each inner side, so
        // neighbours sit 20 apart.
        outRect.right = if (pos == (parent.adapter?.itemCount?.minus(1) ?: 0)) lastSpacing else spacing / 2
        // Position 0 takes firstSpacing on the left even when it is also the last item.
        outRect.left = if (pos == 0) firstSpacing else spacing / 2
    }
}
