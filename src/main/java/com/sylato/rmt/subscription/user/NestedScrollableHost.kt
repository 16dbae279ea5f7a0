/*
 * Wraps one scrollable child inside a ViewPager2 and decides, per gesture, whether the pager may
 * take the drag. It never intercepts itself. From onInterceptTouchEvent it only sets the parent
 * chain's disallow-intercept flag. It holds the pager off on ACTION_DOWN, then releases or keeps
 * that hold on the first ACTION_MOVE past the touch slop, measured from the start point kept in
 * initialX and initialY.
 */
package com.sylato.rmt.subscription.user

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import app.log2.AppUtils

/**
 * A layout that acts as a host for a scrollable View, to be used inside a ViewPager2.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the parents until it finds a ViewPager2, or returns null when the chain ends first.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }


    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    fun canScrollInDirection(viewPagerOrientation: Int, direction: Float): Boolean {
        // A finger moving by a positive delta scrolls content toward the start, hence the
        // negation: direction 12 checks canScrollHorizontally(-1). With no child, or an unknown
        // orientation, the answer is false.
        val sign = -Math.signum(direction).toInt()
        return when (viewPagerOrientation) {
            ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(sign) ?: false
            ORIENTATION_VERTICAL -> child?.canScrollVertically(sign) ?: false
            else -> false
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(event: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return

        // A child that cannot scroll either way is left entirely to the pager.
        if (!canScrollInDirection(orientation, -1F) && !canScrollInDirection(
                orientation, 1F
            )
        ) return

        if (event.action == MotionEvent.ACTION_DOWN) {
            initialX = event.x
            initialY = event.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val dx = event.x - initialX
            val dy = event.y - initialY
            val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL

            // 获取当前触摸移动的方向
            val scaledDx = Math.abs(dx) * if (isVpHorizontal) .5f else 1f
            // Motion along the pager's axis counts half, so the pager needs twice the drag. Take a
            // horizontal pager with slop 24. dx 80 and dy 10 scale to 40 and 10, so the else
            // branch runs and holds the pager off while the child can scroll toward dx. dx 40 and
            // dy 30 scale to 20 and 30, so the pager is released.
            val scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if ((isVpHorizontal == (scaledDy > scaledDx))) {
                    // 事件与预期滚动方向一致，ViewPager 可以处理
                    AppUtils.log(msg = "handleInterceptTouchEvent --- isVpHorizontal 1")
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 事件方向与预期不符，内部View 可滚动时由其处理，否则交给ViewPager
                    parent.requestDisallowInterceptTouchEvent(canScrollInDirection(orientation, if (isVpHorizontal) dx else dy))
                }
            }
        }
    }
}
