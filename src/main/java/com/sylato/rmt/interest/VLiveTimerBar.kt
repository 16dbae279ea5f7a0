/*
 * A seek bar drawn by hand. Size changes and size setters lay out a touch band and a thinner bar
 * inside it. Player updates and drags then recompute the right edges of the buffered and played
 * parts. onDraw paints the unplayed, buffered and played parts, in that order, and then the
 * scrubber circle at the played edge. Touches inside the band start a drag: the drag shows
 * scrubPosition instead of position and reports start, move and stop to every listener.
 */
package com.sylato.rmt.interest

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.interest.TimerBarAnimatorListener
import app.interest.TimerBarRunnable
import com.google.android.exoplayer2.ui.TimeBar
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Time bar of the live/video controller (the controller's exo_progress): played, buffered and
 * remaining parts with a scrubber whose size is animated in and out.
 */
class VLiveTimerBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), TimeBar {

    /** Scrubber scale, 0 (hidden) to 1, written by the scale animator. */
    @JvmField
    var progress = 1f

    /** Area that the scrubber animation redraws. */
    @JvmField
    val dirtyRect = Rect()

    private val progressBar = Rect()
    private val bufferedBar = Rect()
    private val scrubberBar = Rect()
    /**
     * Layout sizes below are given in dp and converted to px with this density. Example: 26 dp at
     * density 2 is 52 px.
     */
    private val density = resources.displayMetrics.density
    private val touchTargetHeight = (26 * density).toInt()

    /** Height of the bar, px. */
    var barHeight = (4 * density).toInt()
        set(value) { field = value; relayoutBars() }

    /** Scrubber diameter at rest and while dragged, px. */
    var scrubberSize = (12 * density).toInt()
        set(value) { field = value; relayoutBars() }
    /**
     * Every size setter lays the bars out again, because the bar's side insets come from the
     * larger of the two scrubber sizes.
     */
    var draggedScrubberSize = (16 * density).toInt()
        set(value) { field = value; relayoutBars() }
    private val playedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private val bufferedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xCCFFFFFF.toInt() }
    private val unplayedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33FFFFFF }
    private val scrubberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    /**
     * A copy-on-write set lets a listener add or remove listeners while a scrub event is being
     * dispatched, and it ignores duplicate adds.
     */
    private val listeners = CopyOnWriteArraySet<TimeBar.OnScrubListener>()
    private val scaleAnimator = ValueAnimator().apply {
        addUpdateListener(TimerBarAnimatorListener(this@VLiveTimerBar))
    }
    private val hideRunnable = TimerBarRunnable(this)

    /**
     * Times are in milliseconds. While a drag is active, scrubPosition is drawn in place of
     * position.
     */
    private var duration = 0L
    private var position = 0L
    private var bufferedPosition = 0L
    private var scrubPosition = 0L
    private var scrubbing = false
    private var keyTimeIncrement = -1L
    private var keyCountIncrement = 20

    /**
     * Shows (true) or hides (false) the scrubber, animated.
     */
    fun update(show: Boolean) {
        // Cancels any pending hide and any running scale animation. The new animation starts from
        // the current progress, so a reversal partway through does not jump: from 0.4 it animates
        // to 1 over 250 ms.
        removeCallbacks(hideRunnable)
        scaleAnimator.cancel()
        scaleAnimator.setFloatValues(progress, if (show) 1f else 0f)
        scaleAnimator.duration = 250
        scaleAnimator.start()
    }

    override fun addListener(listener: TimeBar.OnScrubListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: TimeBar.OnScrubListener) {
        listeners.remove(listener)
    }

    override fun setKeyTimeIncrement(time: Long) {
        // Only one step rule is active at a time; the other is set to -1.
        keyTimeIncrement = time
        keyCountIncrement = -1
    }

    override fun setKeyCountIncrement(count: Int) {
        keyCountIncrement = count
        keyTimeIncrement = -1
    }

    override fun setPosition(position: Long) {
        // Unchanged values return early, so no rect update or redraw happens.
        if (this.position == position) return
        this.position = position
        update()
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
        if (this.bufferedPosition == bufferedPosition) return
        this.bufferedPosition = bufferedPosition
        update()
    }

    override fun setDuration(duration: Long) {
        if (this.duration == duration) return
        this.duration = duration
        // With no duration, touches are ignored and an open drag could never finish. It is stopped
        // here and reported as canceled.
        if (scrubbing && duration <= 0) stopScrubbing(true)
        update()
    }

    override fun getPreferredUpdateDelay(): Long {
        // Gives one update per dp of bar. Example: a 600 px bar at density 2 is 300 dp; a 60000 ms
        // video gives 200 ms between updates. Without a width or a duration it never asks for
        // updates.
        val width = progressBar.width() / density
        return if (width == 0f || duration <= 0) Long.MAX_VALUE else (duration / width).toLong()
    }

    /**
     * Ad group markers are not drawn by this bar.
     */
    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) {
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (scrubbing && !enabled) stopScrubbing(true)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        relayoutBars()
    }

    private fun relayoutBars() {
        // Centres the touch band and then the bar inside it. Example: height 100, band 52 and bar
        // 8 give a band from 24 to 76 and a bar from 46 to 54. The bar is inset by half the larger
        // scrubber, 16 px, so the circle fits at either end.
        val barTop = (height - touchTargetHeight) / 2
        dirtyRect.set(paddingLeft, barTop, width - paddingRight, barTop + touchTargetHeight)
        val progressTop = barTop + (touchTargetHeight - barHeight) / 2
        val inset = maxOf(scrubberSize, draggedScrubberSize) / 2
        progressBar.set(dirtyRect.left + inset, progressTop, dirtyRect.right - inset, progressTop + barHeight)
        update()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || duration <= 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A drag starts only inside the touch band. The parent is then kept from taking
                // over the gesture until the drag stops.
                if (!dirtyRect.contains(event.x.toInt(), event.y.toInt())) return false
                parent?.requestDisallowInterceptTouchEvent(true)
                scrubbing = true
                isPressed = true
                scrubPosition = positionAt(event.x)
                listeners.forEach { it.onScrubStart(this, scrubPosition) }
                update()
                invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> if (scrubbing) {
                scrubPosition = positionAt(event.x)
                listeners.forEach { it.onScrubMove(this, scrubPosition) }
                update()
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (scrubbing) {
                // ACTION_CANCEL reports the stop as canceled; ACTION_UP reports a normal stop at
                // the last scrub position.
                stopScrubbing(event.action == MotionEvent.ACTION_CANCEL)
                return true
            }
        }
        return false
    }

    override fun onDraw(canvas: Canvas) {
        val top = progressBar.top.toFloat()
        val bottom = progressBar.bottom.toFloat()
        canvas.drawRect(progressBar.left.toFloat(), top, progressBar.right.toFloat(), bottom, unplayedPaint)
        if (duration > 0) {
            canvas.drawRect(progressBar.left.toFloat(), top, bufferedBar.right.toFloat(), bottom, bufferedPaint)
            canvas.drawRect(progressBar.left.toFloat(), top, scrubberBar.right.toFloat(), bottom, playedPaint)
            // The radius is scaled by the animated progress, so a progress of 0 draws no circle.
            // Example: scrubberSize 24 and progress 0.5 give radius 6.
            val radius = (if (scrubbing) draggedScrubberSize else scrubberSize) / 2f * progress
            if (radius > 0) {
                canvas.drawCircle(scrubberBar.right.toFloat(), progressBar.exactCenterY(), radius, scrubberPaint)
            }
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideRunnable)
        scaleAnimator.cancel()
        super.onDetachedFromWindow()
    }

    private fun positionAt(x: Float): Long {
        val width = progressBar.width()
        if (width <= 0) return 0
        // x is clamped to the bar. Example: left 16, width 600, x 316 gives offset 300, and 300 *
        // 60000 / 600 = 30000 ms.
        val offset = (x - progressBar.left).coerceIn(0f, width.toFloat())
        return (offset * duration / width).toLong()
    }

    private fun stopScrubbing(canceled: Boolean) {
        scrubbing = false
        isPressed = false
        parent?.requestDisallowInterceptTouchEvent(false)
        listeners.forEach { it.onScrubStop(this, scrubPosition, canceled) }
        update()
        invalidate()
    }

    private fun update() {
        bufferedBar.set(progressBar)
        scrubberBar.set(progressBar)
        val shown = if (scrubbing) scrubPosition else position
        if (duration > 0) {
            // minOf keeps positions past the duration at the bar end. Example: 45000 of 60000 ms
            // on a 600 px bar ends 450 px from the left.
            bufferedBar.right = minOf(progressBar.left + (progressBar.width() * bufferedPosition / duration).toInt(), progressBar.right)
            scrubberBar.right = minOf(progressBar.left + (progressBar.width() * shown / duration).toInt(), progressBar.right)
        } else {
            bufferedBar.right = progressBar.left
            scrubberBar.right = progressBar.left
        }
        invalidate(dirtyRect)
    }
}
