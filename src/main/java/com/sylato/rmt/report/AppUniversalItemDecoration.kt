/*
 * Draws a horizontal divider under each visible RecyclerView row whose view holder implements
 * LineTypeProvider and returns Line. onDraw walks the attached children, reads each row's
 * decorated bounds into the shared tempRect, and asks the row's view holder, found by adapter
 * position, for its LineType. Rows whose holder is missing or does not implement the interface
 * fall back to Gone, and Shaded currently draws nothing either. getItemOffsets leaves spacing to
 * the base class, so the divider is painted inside the row's own bounds.
 */
package com.sylato.rmt.report

import app.log2.log
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.szpmc.rmt.R
import kotlin.math.roundToInt

class AppUniversalItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Implemented by view holders to pick what is drawn beneath their row.
     */
    interface LineTypeProvider {
        fun getLineType(): LineType
    }

    enum class LineType {
        Line, Gone, Shaded
    }

    /**
     * Reused for every child on every draw pass, so no Rect is allocated while drawing.
     */
    private val tempRect by lazy { Rect() }
    private val dividerPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            color = ResourcesCompat.getColor(
                context.resources,
                R.color.item_article_divider_color,
                null
            )
            style = Paint.Style.FILL
        }
    }
    private val topSeparatorDrawable by lazy {
        ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.bg_group_title_top_separator,
            null
        )
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams
        val viewAdapterPosition = if (layoutParams is RecyclerView.LayoutParams) {
            layoutParams.viewAdapterPosition
        } else {
            RecyclerView.NO_POSITION
        }
        super.getItemOffsets(outRect, view, parent, state)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        log(msg = "AppUniversalItemDecoration onDraw State: $state")
        if (parent.layoutManager == null) {
            return
        }

        // Paired with restore() at the end so the padding clip does not affect later drawing on
        // the same canvas.
        canvas.save()

        val left: Int
        val right: Int

        // With clipToPadding, the line spans only the content area and the clip keeps it out of
        // the padding; otherwise it runs edge to edge.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, tempRect)
            // Places the line on the last pixel row inside the bounds and follows translation:
            // bottom 120 with translationY 0.4 rounds to 0, so y is 119.
            val y = tempRect.bottom + child.translationY.roundToInt() - 1
            val layoutParams = child.layoutParams
            val lineType = if (layoutParams is RecyclerView.LayoutParams) {
                // A null holder is logged and treated as Gone.
                val findViewHolderForAdapterPosition = parent.findViewHolderForAdapterPosition(layoutParams.viewAdapterPosition)
                if (findViewHolderForAdapterPosition is LineTypeProvider) {
                    findViewHolderForAdapterPosition.getLineType()
                } else {
                    if (findViewHolderForAdapterPosition == null) {
                        log(msg = "AppUniversalItemDecoration can't findViewHolder")
                    }
                    LineType.Gone
                }
            } else {
                LineType.Gone
            }
            when (lineType) {
                LineType.Line -> {
                    canvas.drawLine(left.toFloat(), y.toFloat(), right.toFloat(), y.toFloat(), dividerPaint)
                }
                LineType.Shaded -> {
                }
                LineType.Gone -> {
                }
            }
        }

        canvas.restore()
    }
}
