package com.sylato.rmt.detail.flow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import com.szpmc.rmt.R
import com.sylato.rmt.ui.video.AppPlayerView

/**
 * Full-page player of the vertical video pager: a cover that hides the surface while the page is
 * not playing, the time bar colours, and the play and pause buttons that report a manual pause.
 */
class VerticalPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppPlayerView(context, attrs, defStyleAttr) {

    /**
     * The black background shows through while the cover has no image.
     */
    private val coverView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
    }

    /** Told true when the user pauses with the pause button and false when he plays again. */
    var manualPauseListener: ((Boolean) -> Unit)? = null

    /**
     * Kotlin does not run the setter for the initial value, so the default colour reaches the time
     * bar only once a value is assigned.
     */
    @ColorRes
    var timeBarPlayedColor: Int = R.color.v_player_time_bar_played_color
        set(value) {
            field = value
            (timeBar as? DefaultTimeBar)?.setPlayedColor(ContextCompat.getColor(context, value))
        }

    @ColorRes
    var timeScrubberColor: Int = R.color.v_player_time_bar_scrubber_color
        set(value) {
            field = value
            (timeBar as? DefaultTimeBar)?.setScrubberColor(ContextCompat.getColor(context, value))
        }

    /**
     * Looked up on every use; null when the layout has no exo_progress that is a TimeBar, and then
     * the colour and listener calls do nothing.
     */
    private val timeBar: TimeBar?
        get() = findViewById<View>(R.id.exo_progress) as? TimeBar

    /**
     * The superclass constructor has already run here, so these lookups find the children it has
     * added by then; a missing or differently typed view is skipped.
     */
    init {
        // Above the video surface and below the controller.
        (findViewById<View>(R.id.exo_content_frame) as? ViewGroup)?.addView(
            coverView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        (findViewById<View>(R.id.exo_pause) as? PlayBtnFrameLayout)?.clickCallbacks?.add { manualPauseListener?.invoke(true) }
        (findViewById<View>(R.id.exo_play) as? PlayBtnFrameLayout)?.clickCallbacks?.add { manualPauseListener?.invoke(false) }
    }

    fun addTimeBarListener(listener: TimeBar.OnScrubListener) {
        timeBar?.addListener(listener)
    }

    fun removeTimeBarListener(listener: TimeBar.OnScrubListener) {
        timeBar?.removeListener(listener)
    }

    /** Hides the cover ([fadeOut]) or shows it again, with a short fade when [animate]. */
    fun fadeCover(fadeOut: Boolean, animate: Boolean) {
        // Cancelled first so that an unfinished fade-out cannot set GONE on a cover that is being
        // shown again.
        coverView.animate().cancel()
        val target = if (fadeOut) 0f else 1f
        // Made visible before fading in, so the fade starts from the current alpha on screen.
        if (!fadeOut) coverView.visibility = View.VISIBLE
        if (animate) {
            coverView.animate().alpha(target).setDuration(200L).withEndAction {
                if (fadeOut) coverView.visibility = View.GONE
            }.start()
        } else {
            coverView.alpha = target
            coverView.visibility = if (fadeOut) View.GONE else View.VISIBLE
        }
    }

    /** A page that leaves the foreground shows its cover again. */
    fun setVideoForeground(foreground: Boolean) {
        // Coming back to the foreground does not hide the cover; the presenter's startPlayback
        // fades it out.
        if (!foreground) fadeCover(fadeOut = false, animate = false)
    }
}
