/*
 * Draws a text view as a filled circle sized to its text. onMeasure forces an exact square whose
 * side is the larger of the sample text's width and the font height, plus the dot padding on each
 * side. onDraw then paints the circle before the text, which gravity centers on top of it.
 */
package com.sylato.rmt.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.szpmc.rmt.R

/**
 * 带文本的圆角
 */
class DotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    private lateinit var mPaint: Paint
    private var mDotPadding = 0

    private val textHeight: Int
        get() {
            val fontMetrics = paint.fontMetrics
            return (fontMetrics.descent - fontMetrics.ascent).toInt()
        }

    private val textWidth: Int
        get() = paint.measureText(DEFAULT_TEXT).toInt()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DotView,
                0, 0)

        // Index 0 gives the circle color, red by default; index 1 gives the padding, 3 dp by
        // default converted with the screen density.
        val color = a.getColor(0, Color.RED)
        //默认padding
        mDotPadding = a.getDimensionPixelSize(1,
                (DEFAULT_PADDING * resources.displayMetrics.density).toInt())
        a.recycle()

        mPaint = Paint().apply {
            this.color = color
            isAntiAlias = true
        }

        // The view's own padding is zeroed because the dot padding is already added into the
        // measured size.
        setPadding(0, 0, 0, 0)
        gravity = Gravity.CENTER
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
    }

    override fun onDraw(canvas: Canvas) {
        val w = width
        // Uses the width for both the center and the radius, relying on onMeasure to make the view
        // square.
        canvas.drawCircle((w / 2).toFloat(), (w / 2).toFloat(), (w / 2).toFloat(), mPaint)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //重新定义圆的大小
        var dotWidth = 0
        // Width is measured on the sample text, not the real text, so any non-empty text gets the
        // same size, and empty text leaves only twice the padding. For example, a sample 20 px
        // wide, a font 24 px high and a padding of 6 px give a 36 px square.
        if (text.isNotEmpty()) {
            val textWidth = textWidth
            val textHeight = textHeight
            dotWidth = if (textWidth >= textHeight) textWidth else textHeight
        }
        dotWidth += mDotPadding * 2

        val dotWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(dotWidth, View.MeasureSpec.EXACTLY)
        val dotHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(dotWidth, View.MeasureSpec.EXACTLY)
        super.onMeasure(dotWidthMeasureSpec, dotHeightMeasureSpec)
    }

    companion object {
        private val DEFAULT_PADDING = 3
        private val DEFAULT_TEXT = "99"
    }
}
