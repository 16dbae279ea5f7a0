/*
 * Wraps an AppBaseWebView child and decides, on each touch event, whether ancestors may take the
 * gesture. On attach it caches the first AppBaseWebView child and the nearest ViewPager2 ancestor,
 * and on detach it clears both. Each event reaching onInterceptTouchEvent goes to the web view's
 * webTouchAreaDelegate first. Its Boolean result then enables or disables the parent and pager and
 * sets requestDisallowInterceptTouchEvent. Scroll queries are forwarded to the host web view, and
 * the orientation is reported as vertical to ViewPagerTouchHandler.
 */
package com.sylato.rmt.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.banner.ViewPagerTouchHandler
import com.sylato.rmt.webkit.AppBaseWebView

class TouchAbleWebLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    ViewPagerTouchHandler.OrientationProvider {

    private var mHost: AppBaseWebView? = null

    private var parentViewPager: ViewPager2? = null

    /**
     * Returns the first direct child that is an AppBaseWebView, or null when there is none, so a
     * web view nested deeper is not found.
     */
    private fun findHost(): AppBaseWebView? {
        if (childCount > 0) {
            var i = 0
            repeat(childCount) {
                (getChildAt(i++) as? AppBaseWebView)?.let { return it }
            }
        }
        return null
    }

    /**
     * Walks up the ancestors and stops at the first ViewPager2; yields null if the chain reaches a
     * parent that is not a View.
     */
    private fun getParentViewPager(): ViewPager2? {
        var parent = parent as? View
        while (parent != null && parent !is ViewPager2) {
            parent = parent.parent as? View
        }
        return parent as? ViewPager2
    }

    /**
     * True disables the direct parent and the pager and blocks their interception; false restores
     * both, so the last delegate answer stays in force until the next one.
     */
    private fun interceptTouchEvent(isIntercept : Boolean) {
        (parent as? ViewGroup)?.isEnabled = !isIntercept
        parent?.requestDisallowInterceptTouchEvent(isIntercept)
        parentViewPager?.isEnabled = !isIntercept
    }

    /**
     * With no host attached this reports false, so callers treat the layout as unable to scroll.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return mHost?.canScrollHorizontally(direction) ?: false
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return mHost?.canScrollVertically(direction) ?: false
    }

    override fun getScrollableViewOrientation(): Int {
        return RecyclerView.VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mHost = findHost()
        parentViewPager = getParentViewPager()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHost = null
        parentViewPager = null
    }

    /**
     * A null delegate or null result leaves the previous enable state untouched; the layout's own
     * interception still follows super, so children keep receiving events.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        mHost?.webTouchAreaDelegate?.dispatchTouchEvent(e)?.run {
            interceptTouchEvent(this)
        }
        return super.onInterceptTouchEvent(e)
    }

}
