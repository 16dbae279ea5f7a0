package com.sylato.rmt.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.szpmc.rmt.R
import kotlin.math.roundToInt

/**
 * News list divider: [R.drawable.news_list_divider] under every item but the last.
 */
class NewsListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider = ContextCompat.getDrawable(context, R.drawable.news_list_divider)

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return divider != null && position != RecyclerView.NO_POSITION && position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(view, parent)) divider!!.intrinsicHeight.coerceAtLeast(0) else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val top = child.bottom + child.translationY.roundToInt()
            drawable.setBounds(child.left, top, child.right, top + drawable.intrinsicHeight.coerceAtLeast(0))
            drawable.draw(canvas)
        }
    }
}
