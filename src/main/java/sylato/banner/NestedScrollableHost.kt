/*
 * Hosts a RecyclerView child and passes every touch event it is asked to intercept to a
 * ViewPagerTouchHandler, then lets FrameLayout make the actual interception decision. On attach it
 * looks up the first direct RecyclerView child and registers itself with the handler as both
 * target and orientation provider. On detach it clears those links. The orientation it reports
 * comes from the found RecyclerView's layout manager and falls back to vertical.
 */
package sylato.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.banner.ViewPagerTouchHandler

/**
 * 包裹内部 RecyclerView，把拦截到的触摸事件交给 ViewPagerTouchHandler 处理。
 */
class NestedScrollableHost : FrameLayout,
    ViewPagerTouchHandler.OrientationProvider {
    /**
     * Set only in onAttachedToWindow, so it is null before attach and after detach; a RecyclerView
     * added after attach is not picked up until the next attach.
     */
    var recyclerView: RecyclerView? = null
    val scrollHelper: ViewPagerTouchHandler
        constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr){
        scrollHelper = ViewPagerTouchHandler(context)
    }

    /**
     * Returns vertical when no RecyclerView was found, when no layout manager is set, or when the
     * manager is none of the listed types.
     */
    override fun getScrollableViewOrientation(): Int {
        return recyclerView?.layoutManager?.let { elem ->
            when(elem){
                is LinearLayoutManager->elem.orientation //0 if horizontal, 1 if vertical
                is StaggeredGridLayoutManager->elem.orientation// 0 if horizontal, 1 if vertical
                is GridLayoutManager-> elem.orientation//0 if horizontal, 1 if vertical
                else -> RecyclerView.VERTICAL
            }
        } ?: RecyclerView.VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        recyclerView = findRecyclerView()
        scrollHelper.target = this
        scrollHelper.orientationProvider = this
    }

    /**
     * Scans direct children in index order and returns the first RecyclerView; for example,
     * children [ImageView, RecyclerView] return index 1. Returns null when there are no children
     * or none match.
     */
    private fun findRecyclerView(): RecyclerView? {
        if (childCount > 0) {
            val count = childCount - 1
            var i = 0
            do {
                val childAt = getChildAt(i)
                if (childAt is RecyclerView) {
                    return childAt
                }
                if (i == count) {
                    return null
                }
                i += 1
            } while (true)
        }
        return null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recyclerView = null
        scrollHelper.target = null
        scrollHelper.orientationProvider = null
    }

    /**
     * The handler's result is not used; whether to intercept is left to FrameLayout's default
     * behavior.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        scrollHelper.interceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }
}
