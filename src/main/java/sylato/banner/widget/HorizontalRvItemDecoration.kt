/*
 * Insets RecyclerView children so every item gets pageMargin on its left, while the first item's
 * left and the last item's right grow by bannerLeftRevealWidth.
 */
package sylato.banner.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalRvItemDecoration(
    // 首尾 item 额外露出的宽度
    val bannerLeftRevealWidth: Int,
    // item 之间的间距
    val pageMargin: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // 固定每一个 item 的间隔
        outRect.left = pageMargin
        // 获取当前的 item 位置
        val itemPosition = parent.getChildAdapterPosition(view)
        // Only the adapter's presence is checked here, not its size.
        val count = parent.adapter
        // 增加第一个 item 的左边距
        if (count != null && itemPosition == 0) {
            // With pageMargin 10 and bannerLeftRevealWidth 30, item 0 gets a left inset of 40
            // while the other items get 10.
            outRect.left = pageMargin + bannerLeftRevealWidth
        }
        // 增加最后一个 item 的右边距
        val lastAdapter = parent.adapter
        if (lastAdapter != null && itemPosition == lastAdapter.itemCount - 1) {
            // Only the last item gets a right inset. A single-item list gets both the widened left
            // inset and this right inset.
            outRect.right = pageMargin + bannerLeftRevealWidth
        }
    }
}
