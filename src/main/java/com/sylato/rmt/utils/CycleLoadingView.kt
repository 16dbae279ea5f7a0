package com.sylato.rmt.utils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.szpmc.rmt.R

/**
 * A loading spinner: a ring image with a line image turning over it. start and stop only run
 * and halt the turning; visibility is the caller's.
 */
class CycleLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val bgView = ImageView(context).apply { setImageResource(R.drawable.ic_loading_cycle_dark_blue_bg) }

    private val lineView = ImageView(context).apply { setImageResource(R.drawable.ic_loading_cycle_dark_blue_line) }

    private var running = false

    init {
        addView(bgView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(lineView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setCustomCycleBgResourceId(@DrawableRes resId: Int) {
        bgView.setImageResource(resId)
    }

    fun setCustomCycleLineResourceId(@DrawableRes resId: Int) {
        lineView.setImageResource(resId)
    }

    fun start() {
        if (running) return
        running = true
        lineView.startAnimation(RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        })
    }

    fun stop() {
        running = false
        lineView.clearAnimation()
    }

    fun isRunning(): Boolean = running

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
