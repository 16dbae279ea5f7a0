/*
 * Page events use ViewPager2.OnPageChangeCallback, so non-ViewPager2 implementations must report
 * scrolling through that type; callers register and later unregister the same callback instance.
 */
package app.viewpager

import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 可封装ViewPager2或者RecycleView一样拥有翻页效果功能的视图
 */
interface PagerHost {
    fun getView(): View
    fun <VH : RecyclerView.ViewHolder?> setAdapter(adapter: RecyclerView.Adapter<VH>)
    fun getCurrentItem(): Int
    fun setCurrentItem(item: Int, smoothScroll: Boolean)
    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback)
    fun unregisterOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback)
    fun getOrientation(): Int
    fun setOrientation(orientation: Int)
    /**
     * Takes left, top and right padding in pixels only; no bottom value is passed.
     */
    fun setPadding(
        @Px left: Int,
        @Px top: Int,
        @Px right: Int
    )
    fun setPageMargins(pageMarginPx: Int, offsetPx: Int)
    fun setUserInputEnabled(enabled: Boolean)
}
