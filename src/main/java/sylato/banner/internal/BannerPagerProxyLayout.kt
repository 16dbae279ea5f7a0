package sylato.banner.internal

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.banner.BannerImplType
import sylato.banner.widget.BannerPagerSnapHelper
import sylato.banner.widget.HorizontalRvItemDecoration

/**
 * 轮播的承载布局：按[BannerImplType]放入 ViewPager2 或 RecyclerView，并通过[delegate]统一操作。
 */
class BannerPagerProxyLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var delegate: PagerDelegate? = null

    fun setType(type: BannerImplType) {
        removeAllViews()
        delegate = when (type) {
            BannerImplType.VIEW_PAGER -> ViewPagerDelegate(ViewPager2(context))
            BannerImplType.RECYCLER_VIEW -> RecyclerViewDelegate(RecyclerView(context))
        }.also { addView(it.view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    }

    var orientation: Int
        get() = delegate?.orientation ?: ViewPager2.ORIENTATION_HORIZONTAL
        set(value) { delegate?.orientation = value }

    var isUserInputEnabled: Boolean
        get() = delegate?.isUserInputEnabled ?: false
        set(value) { delegate?.isUserInputEnabled = value }

    var adapter: RecyclerView.Adapter<*>?
        get() = delegate?.adapter
        set(value) { delegate?.adapter = value }

    var currentItem: Int
        get() = delegate?.currentItem ?: 0
        set(value) = setCurrentItem(value, true)

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        delegate?.setCurrentItem(item, smoothScroll)
    }

    abstract class PagerDelegate(val view: View) {
        abstract var orientation: Int
        abstract var isUserInputEnabled: Boolean
        abstract var adapter: RecyclerView.Adapter<*>?
        abstract val currentItem: Int
        abstract fun setCurrentItem(item: Int, smoothScroll: Boolean)
        abstract fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback)
        abstract fun removeOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback)

        /** 一页滚动的距离和滚完一页所用的时间（毫秒） */
        abstract fun setPageMargins(rollDistance: Int, timePerFrame: Int)

        /** 左右露出的宽度与页间距 */
        abstract fun setPadding(leftRevealWidth: Int, rightRevealWidth: Int, pageMargin: Int)
    }

    private class ViewPagerDelegate(val pager: ViewPager2) : PagerDelegate(pager) {
        override var orientation: Int
            get() = pager.orientation
            set(value) { pager.orientation = value }
        override var isUserInputEnabled: Boolean
            get() = pager.isUserInputEnabled
            set(value) { pager.isUserInputEnabled = value }
        @Suppress("UNCHECKED_CAST")
        override var adapter: RecyclerView.Adapter<*>?
            get() = pager.adapter
            set(value) { pager.adapter = value as RecyclerView.Adapter<RecyclerView.ViewHolder>? }
        override val currentItem: Int get() = pager.currentItem
        override fun setCurrentItem(item: Int, smoothScroll: Boolean) = pager.setCurrentItem(item, smoothScroll)
        override fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) =
            pager.registerOnPageChangeCallback(callback)
        override fun removeOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) =
            pager.unregisterOnPageChangeCallback(callback)
        override fun setPageMargins(rollDistance: Int, timePerFrame: Int) {
            // ViewPager2 scrolls a page with its own duration.
        }
        override fun setPadding(leftRevealWidth: Int, rightRevealWidth: Int, pageMargin: Int) {
            (pager.getChildAt(0) as? RecyclerView)?.apply {
                setPadding(leftRevealWidth + pageMargin, paddingTop, rightRevealWidth + pageMargin, paddingBottom)
                clipToPadding = false
            }
            pager.setPageTransformer(MarginPageTransformer(pageMargin))
        }
    }

    private class RecyclerViewDelegate(val recyclerView: RecyclerView) : PagerDelegate(recyclerView) {
        private val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        private val snapHelper = BannerPagerSnapHelper()
        private val callbacks = mutableListOf<ViewPager2.OnPageChangeCallback>()
        private var decoration: RecyclerView.ItemDecoration? = null
        private var millisPerPixel = 0f
        override var isUserInputEnabled = true

        init {
            recyclerView.layoutManager = layoutManager
            snapHelper.attachToRecyclerView(recyclerView)
            recyclerView.addOnScrollListener(object : SnapPageScrollListener(snapHelper) {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    callbacks.toList().forEach { it.onPageScrollStateChanged(newState) }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    callbacks.toList().forEach { it.onPageScrolled(position, positionOffset, positionOffsetPixels) }
                }

                override fun onPageSelected(position: Int) {
                    callbacks.toList().forEach { it.onPageSelected(position) }
                }
            })
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: android.view.MotionEvent) = !isUserInputEnabled
            })
        }

        override var orientation: Int
            get() = layoutManager.orientation
            set(value) { layoutManager.orientation = value }
        override var adapter: RecyclerView.Adapter<*>?
            get() = recyclerView.adapter
            set(value) { recyclerView.adapter = value }
        override val currentItem: Int
            get() = snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: 0

        override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
            if (!smoothScroll) {
                layoutManager.scrollToPositionWithOffset(item, snapHelper.revealOffset)
                callbacks.toList().forEach { it.onPageSelected(item) }
                return
            }
            layoutManager.startSmoothScroll(object : LinearSmoothScroller(recyclerView.context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
                    if (millisPerPixel > 0) millisPerPixel else super.calculateSpeedPerPixel(displayMetrics)

                override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
                    boxStart + snapHelper.revealOffset - viewStart
            }.apply { targetPosition = item })
        }

        override fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
            callbacks.add(callback)
        }

        override fun removeOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
            callbacks.remove(callback)
        }

        override fun setPageMargins(rollDistance: Int, timePerFrame: Int) {
            millisPerPixel = if (rollDistance > 0) timePerFrame.toFloat() / rollDistance else 0f
        }

        override fun setPadding(leftRevealWidth: Int, rightRevealWidth: Int, pageMargin: Int) {
            decoration?.let { recyclerView.removeItemDecoration(it) }
            decoration = HorizontalRvItemDecoration(leftRevealWidth, pageMargin).also {
                recyclerView.addItemDecoration(it)
            }
            snapHelper.revealOffset = leftRevealWidth + pageMargin
        }
    }
}
