/*
 * A RecyclerView adapter over a mutable list of Bundles. Each row's view type is the int under
 * "i_item_ui_type_key", and onCreateViewHolder matches it to a ListItemType to pick a holder.
 * Callers change items directly and must notify the adapter themselves, because nothing here does.
 */
package com.sylato.rmt.detail.flow

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.comment.ui.action.ListItemType
import androidx.core.view.isVisible
import com.sylato.rmt.ui.viewholder.BlockHeaderViewHolder
import com.sylato.rmt.ui.viewholder.DetailCommentFooterViewHolder
import com.sylato.rmt.ui.viewholder.NothingViewHolder
import com.sylato.rmt.ui.viewholder.VideoFlowItemViewHolder
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

@Suppress("LeakingThis")
class VideoFlowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Bundle>()

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position or a missing key gives type 0.
        return items.getOrNull(position)?.getInt("i_item_ui_type_key", 0) ?: 0
    }

    override fun getItemCount() = items.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that aren't a ViewBindingViewHolder are left unbound. The item can be null for
        // an out-of-range position, which is why bindNullable is used.
        if (holder is ViewBindingViewHolder<*>) {
            val item = items.getOrNull(position)
            (holder as ViewBindingViewHolder<Bundle>).bindNullable(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type: RecyclerView.ViewHolder
        // A view type with no matching ListItemType falls back to Unknown and so gets a
        // NothingViewHolder.
        val listItemType = ListItemType.values().find { it.viewType == viewType } ?: ListItemType.Unknown
        when(listItemType) {
            ListItemType.LoadMoreItem -> {
                type = DetailCommentFooterViewHolder(parent).apply {
                    // Footer and header views are made visible on creation, since their holders
                    // may start hidden, and span both columns of the grid.
                    itemView.isVisible = true
                    (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
                }
            }
            ListItemType.BlockHeaderItem -> {
                type = BlockHeaderViewHolder(parent).apply {
                    itemView.isVisible = true
                    (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
                }
            }
            // Flow cards don't set isFullSpan, so each one takes a single span of the staggered
            // grid.
            ListItemType.FlowCardItem -> type = VideoFlowItemViewHolder(parent)
            else -> {
                type = NothingViewHolder(parent)
            }
        }
        return type
    }
}
