package com.sylato.rmt.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.media.action.PointLoadingStartTask

/**
 * Three dots lighting up one after another while the view is shown (a frame animation that
 * starts when the view becomes visible and stops when it is hidden).
 */
class PointLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val animation = AnimationDrawable().apply {
        val density = context.resources.displayMetrics.density
        for (lit in 0 until 3) {
            addFrame(DotsDrawable(lit, density), 300)
        }
        isOneShot = false
    }

    init {
        setImageDrawable(animation)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Called from the base constructor before the frame animation is assigned.
        @Suppress("SENSELESS_COMPARISON")
        if (animation == null) return
        if (isShown) post(PointLoadingStartTask(animation)) else animation.stop()
    }

    override fun onDetachedFromWindow() {
        animation.stop()
        super.onDetachedFromWindow()
    }

    /** Three dots, the one at lit darker than the others. */
    private class DotsDrawable(private val lit: Int, private val density: Float) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val radius = 3 * density
        private val gap = 6 * density

        override fun draw(canvas: Canvas) {
            for (i in 0 until 3) {
                paint.color = if (i == lit) Color.DKGRAY else Color.LTGRAY
                canvas.drawCircle(radius + i * (2 * radius + gap), radius, radius, paint)
            }
        }

        override fun getIntrinsicWidth(): Int = (6 * radius + 2 * gap).toInt()

        override fun getIntrinsicHeight(): Int = (2 * radius).toInt()

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
