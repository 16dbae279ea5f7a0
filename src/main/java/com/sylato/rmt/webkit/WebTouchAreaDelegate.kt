/*
 * Decides, for each touch event, whether the view should claim the gesture. Areas are added,
 * removed or reset through handleJsEvent. dispatchTouchEvent records the down point and the
 * registered area containing it. On each move it compares the distance from that point with the
 * touch slop, the view's upward scroll ability and the area's disabled scroll directions. Any
 * other action resets the per-gesture flags.
 */
package com.sylato.rmt.webkit

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.log2.AppUtils

class WebTouchAreaDelegate(private val mView: View) {
    /**
     * Device touch slop in pixels, read once at construction.
     */
    private val mTouchSlop : Int = ViewConfiguration.get(mView.context).scaledTouchSlop
    /**
     * A set, so adding an equal area twice keeps one entry.
     */
    private val mUntouchableAreas = HashSet<WebViewSpecialTouchArea>()
    private var mLastTouchX = 0f
    private var mLastTouchY = 0f
    private var isTouchMoveVertically = false
    private var isTouchMoveInUntouchableArea = false
    private var mCurrentUntouchableArea: WebViewSpecialTouchArea? = null

    /**
     * Returns the first containing area in set iteration order, which is unspecified when areas
     * overlap.
     */
    private fun getTouchSpecialArea(x: Int, y: Int): WebViewSpecialTouchArea? {
        for (area in mUntouchableAreas) {
            if (area.contains(x, y)) {
                return area
            }
        }
        return null
    }

    fun clearTouchableAreas() {
        mUntouchableAreas.clear()
    }

    fun dispatchTouchEvent(event: MotionEvent): Boolean {
        AppUtils.logWithLevel(message = "WebTouch: dispatchTouchEvent ${event.action}, x: ${event.x}, y: ${event.y}")
        var intercept = false
        when(event.actionMasked) {
            // A second finger going down replaces the reference point and area, so later move
            // distances are measured from it.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN ->{
                mLastTouchX = event.x
                mLastTouchY = event.y
                mCurrentUntouchableArea = getTouchSpecialArea(mLastTouchX.toInt(), mLastTouchY.toInt())
                // Claims the gesture as soon as the touch starts inside a registered area.
                intercept = mCurrentUntouchableArea != null

            }
            MotionEvent.ACTION_MOVE -> {
                val disX = Math.abs(mLastTouchX - event.x)
                val disY = Math.abs(mLastTouchY - event.y)
                // A move with no displacement from the down point is claimed.
                if (disX == 0f && disY == 0f) {
                    intercept = true
                } else {
                    val isHorizontallyMove = disX > disY
                    AppUtils.logWithLevel(message = "WebTouch: dispatchTouchEvent isHorizontallyMove=$isHorizontallyMove, disX=$disX, disY=$disY")
                    // True when a horizontal move is still under the slop (disX 5, disY 2, slop 8
                    // gives true). Otherwise canScrollVertically(-1) is sampled and latched for
                    // the rest of the gesture once it returns true.
                    val topIsAtTheTopEdge = if (isHorizontallyMove && disX < mTouchSlop) true else (if (isTouchMoveVertically) true else {
                        isTouchMoveVertically = mView.canScrollVertically(-1); isTouchMoveVertically
                    })
                    // Latches once true; uses the area's horizontal or vertical flag by this
                    // move's dominant axis, and false when there is no area.
                    isTouchMoveInUntouchableArea = if (isTouchMoveInUntouchableArea) true else {
                        if (mCurrentUntouchableArea == null) false else {
                            if (isHorizontallyMove) {
                                mCurrentUntouchableArea?.isDisableScrollHorizontally()
                            } else {
                                mCurrentUntouchableArea?.isDisableScrollVertically()
                            }
                        } ?: false
                    }
                    if (isTouchMoveInUntouchableArea || topIsAtTheTopEdge) {
                        intercept = true
                    }
                }
            } else -> {
            // Up, cancel, pointer-up and other actions reset the latches and start point; the
            // current area is replaced on the next down.
            isTouchMoveVertically = false
            isTouchMoveInUntouchableArea = false
            mLastTouchX = 0f
            mLastTouchY = 0f
        }
        }
        AppUtils.logWithLevel(message = "WebTouch: dispatchTouchEvent ${event.action}, isIntercept=$intercept, isTouchMoveVertically=$isTouchMoveVertically")
        return intercept
    }

    /**
     * A null area is ignored for ADD and REMOVE, while RESET clears all areas.
     */
    fun handleJsEvent(area: WebViewSpecialTouchArea?, action: Action) {
        when(action) {
            Action.ADD -> {
                area?.let { mUntouchableAreas.add(it) }
            }
            Action.REMOVE -> {
                area?.let { mUntouchableAreas.remove(it) }
            }
            Action.RESET -> {
                mUntouchableAreas.clear()
            }
        }
        AppUtils.logWithLevel(message = "WebTouch: $action $area")
    }

    enum class Action(val type: String) {
        ADD("add"),
        REMOVE("remove"),
        RESET("reset");
        companion object {
            fun valueOfType(type: String?): Action {
                // Unknown or null type strings fall back to ADD.
                return values().firstOrNull { it.type == type } ?: ADD
            }
        }
    }
}
