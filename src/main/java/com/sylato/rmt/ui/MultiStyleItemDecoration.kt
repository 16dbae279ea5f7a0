package com.sylato.rmt.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Draws a divider under each item whose view type is one of [Factory.itemViewTypes]; the divider
 * of a type comes from [Factory.createDivider] (created once a type) and is inset by
 * [dividerInset] on both sides.
 */
open class MultiStyleItemDecoration(
    private val factory: Factory,
    private val dividerInset: Int = 0
) : RecyclerView.ItemDecoration() {

    interface Factory {
        fun createDivider(type: Int): Drawable?
        fun itemViewTypes(): List<Int>
    }

    private val itemViewTypes by lazy { factory.itemViewTypes() }
    private val dividers = SparseArray<Drawable?>()

    /**
     * The divider drawn under the item at [position], or null for none.
     */
    open fun getDrawDivider(position: Int, parent: RecyclerView): Drawable? {
        val adapter = parent.adapter ?: return null
        if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount) return null
        val type = adapter.getItemViewType(position)
        if (type !in itemViewTypes) return null
        if (dividers.indexOfKey(type) < 0) {
            dividers.put(type, factory.createDivider(type))
        }
        return dividers.get(type)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = getDrawDivider(parent.getChildAdapterPosition(view), parent)
        outRect.set(0, 0, 0, divider?.intrinsicHeight?.coerceAtLeast(0) ?: 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val divider = getDrawDivider(parent.getChildAdapterPosition(child), parent) ?: continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin +
                child.translationY.roundToInt()
            divider.setBounds(
                child.left + dividerInset,
                top,
                child.right - dividerInset,
                top + divider.intrinsicHeight.coerceAtLeast(0)
            )
            divider.draw(canvas)
        }
    }
}
