/*
 * Click listener fixed to one adapter position, reporting that position to the adapter's callback.
 */
package app.banner.click

import android.view.View
import sylato.banner.adapter.DataListAdapter

/**
 * 轮播项点击：把适配器、被点的视图和位置交给[DataListAdapter.itemClickListener]。
 */
class ItemClickListener<T, VH : androidx.recyclerview.widget.RecyclerView.ViewHolder>(
    private val adapter: DataListAdapter<T, VH>,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing while the adapter's itemClickListener is null.
        adapter.itemClickListener?.invoke(adapter, v, position)
    }
}
