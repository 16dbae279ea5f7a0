/*
 * Adjusts PagerSnapHelper's snap distance by subtracting revealOffset on each axis the layout
 * manager can scroll. For example, a base distance of 120 px with revealOffset 40 becomes an 80 px
 * scroll, so the page settles 40 px short of the base helper's position.
 */
package sylato.banner.widget

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class BannerPagerSnapHelper : PagerSnapHelper() {
    /**
     * Pixels. Zero keeps the base snapping unchanged, and a negative value makes the scroll go
     * past the base target instead.
     */
    var revealOffset: Int = 0

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager, targetView: View
    ): IntArray? {
        val out = super.calculateDistanceToFinalSnap(layoutManager, targetView) ?: IntArray(0)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = out[0] - revealOffset
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = out[1] - revealOffset
        }
        return out
    }

}
