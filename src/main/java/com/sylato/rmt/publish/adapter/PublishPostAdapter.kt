/*
 * Drives the publish-post form list. Each Bundle in items is one row: its integer under
 * i_item_type_key picks a PublishField view holder, and that holder binds the Bundle itself. The
 * media row hosts a nested grid whose PublishPostMediaAdapter is created here and exposed as
 * mediaAdapter, so callers can fill media only after that row's holder exists. maxMediaCount is
 * copied into the nested adapter only when it is created, so set it before the media row is first
 * laid out.
 */
package com.sylato.rmt.publish.adapter

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.model.PublishField

import com.sylato.rmt.publish.viewholder.PublishPostContentViewHolder
import com.sylato.rmt.publish.viewholder.PublishPostLocaleViewHolder
import com.sylato.rmt.publish.viewholder.PublishPostMediaViewHolder
import com.sylato.rmt.publish.viewholder.PublishPostTitleViewHolder
import com.sylato.rmt.ui.GridSpacingItemDecoration
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import com.sylato.rmt.utils.DensityUtil

class PublishPostAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val items = arrayListOf<Bundle>()

    /**
     * The gap between media grid cells, converted once from 10 dp to pixels when the adapter is
     * built.
     */
    val itemSpacing = DensityUtil.dip2px(10f)

    val spanCount = 3

    override fun getItemCount() = items.size


    var maxMediaCount = 9

    var mediaAdapter: PublishPostMediaAdapter? = null

    /**
     * A row without the key gives -1; onCreateViewHolder maps any value that no PublishField has
     * to a Content holder.
     */
    override fun getItemViewType(position: Int): Int = items[position].getInt("i_item_type_key", -1)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull makes the holder bind null instead of throwing when the position is past the
        // list.
        if (holder is ViewBindingViewHolder<*>) holder.bindNullable(items.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewType = PublishField.values().find { it.value == viewType } ?: PublishField.Content
        return when (itemViewType) {
            PublishField.Title -> PublishPostTitleViewHolder(parent)
            PublishField.Content -> PublishPostContentViewHolder(parent)
            PublishField.Media -> {
                val viewHolder = PublishPostMediaViewHolder(parent)
                val recyclerView = viewHolder.binding.previewList
                // The layout manager and decoration are set only on a list without an adapter, so
                // they are not added twice.
                if (recyclerView.adapter == null) {
                    recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
                    recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, itemSpacing))
                    // Each new media holder replaces this field, so mediaAdapter always refers to
                    // the most recently created grid.
                    mediaAdapter = PublishPostMediaAdapter().apply {
                        maxCount = maxMediaCount
                    }
                    recyclerView.adapter = mediaAdapter
                }
                viewHolder
            }
            else -> PublishPostLocaleViewHolder(parent)
        }
    }
}
