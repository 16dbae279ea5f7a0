/*
 * Decides, one MotionEvent at a time, whether a ViewPager2 that encloses target may take over a
 * gesture that starts inside target. On a down event it records the start point and stops the
 * direct parent from intercepting. On a move event it measures the travel from the start, weighted
 * by the pager's axis. It then allows parent interception again unless the movement runs along the
 * content's scroll axis or is a fast jump between events. target must be set, and must sit inside
 * a ViewPager2, before events arrive; otherwise every event is ignored.
 */
package app.banner

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class ViewPagerTouchHandler(context: Context) {
    interface OrientationProvider {
        fun getScrollableViewOrientation(): Int
    }

    var target: View? = null
    private var touchSlop = 0
    private var flingThreshold = 0
    private var startX = 0f
    private var startY = 0f
    var orientationProvider: OrientationProvider? = null

    init {
        ViewConfiguration.get(context)?.also {
            touchSlop = it.scaledTouchSlop
            // Example: with a touch slop of 8 px, a move counts as a fast jump when it covers more
            // than 24 px since the previous move event.
            flingThreshold = touchSlop * 3
        }
    }

    private var lastX = 0f
    private var lastY = 0f

    fun interceptTouchEvent(e: MotionEvent) {
        // Walks up the parent chain from target and takes the first ViewPager2 it finds.
        val parentVp: ViewPager2? = generateSequence(target?.parent as? View) { it.parent as? View }
            .firstOrNull { it is ViewPager2 } as? ViewPager2
        val orientation = parentVp?.orientation ?: return

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                target?.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val xDiff = e.x - startX
                val yDiff = e.y - startY
                val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Travel along the pager's own axis is halved. Example: in a horizontal pager,
                // xDiff 20 and yDiff 10 give fixedX 10 and fixedY 10.
                val fixedX = (if (isHorizontal) 0.5f else 1f) * abs(xDiff)
                val fixedY = (if (isHorizontal) 1f else .5f) * abs(yDiff)
                val dis = ((lastX - e.x).pow(2) + (lastY - e.y).pow(2)).let { sqrt(it) }
                val diffGrand = dis > flingThreshold
                lastX = e.x
                lastY = e.y
                // When no provider is set, the content is treated as vertically scrolling.
                val contentOrientation = orientationProvider?.getScrollableViewOrientation()
                    ?: ViewPager2.ORIENTATION_VERTICAL
                // While both weighted values stay within the slop, no call is made, so the block
                // set on the down event stays in force.
                if (fixedX <= touchSlop && fixedY <= touchSlop) return
                // true keeps the parent from intercepting, so the content keeps moves along its
                // own axis or fast jumps. Otherwise the pager may take the gesture.
                val interceptTouch = diffGrand || when (contentOrientation) {
                    ViewPager2.ORIENTATION_HORIZONTAL -> abs(xDiff) > touchSlop
                    else -> abs(yDiff) > touchSlop
                }
                target?.parent?.requestDisallowInterceptTouchEvent(interceptTouch)
            }
        }
    }
}
