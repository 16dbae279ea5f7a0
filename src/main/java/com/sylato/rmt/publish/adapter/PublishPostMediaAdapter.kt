/*
 * Shows the media in items, plus a trailing add-media cell whenever the list is non-empty and
 * below maxCount. Tapping that cell is reported on the event bus through ClickListener.
 */
package com.sylato.rmt.publish.adapter

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.model.MediaType
import app.stats.PostEventType

import com.sylato.rmt.publish.viewholder.PublishPostChildMediaViewHolder
import com.sylato.rmt.publish.viewholder.PublishPostMediaLastViewHolder
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class PublishPostMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<Bundle>()

    var maxCount = 9

    override fun getItemCount(): Int {
        // With maxCount 9: 3 items give 4 cells (3 media plus the add cell), 9 items give 9 cells
        // with no add cell, and 0 items give 0 cells, so an empty list shows no add cell.
        return if (items.isNotEmpty() && items.size < maxCount) items.size + 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the extra last cell gets 2; every media cell gets 1. onCreateViewHolder matches
        // these against MediaType.value, and an unmatched value gives an IMAGE holder.
        return if (itemCount == items.size || position != itemCount - 1) {
            1
        } else {
            // 最后一个item是添加多媒体资源的按钮
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewBindingViewHolder<*>) {
            holder.bindNullable(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (MediaType.values().find { it.value == viewType } ?: MediaType.IMAGE) {
            MediaType.IMAGE, MediaType.VIDEO -> PublishPostChildMediaViewHolder(parent)
            MediaType.LAST -> PublishPostMediaLastViewHolder(parent).apply {
                // The listener keeps this holder so that it can read the holder's position when
                // tapped.
                itemView.setOnClickListener(
                    ClickListener(PostEventType.SETTINGS_ITEM_EVENT_KEY, PostEventType.ClickAddMedia, this)
                )
            }
        }
    }
}
