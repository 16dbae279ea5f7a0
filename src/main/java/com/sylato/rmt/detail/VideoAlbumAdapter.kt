/*
 * RecyclerView adapter that renders Bundles and picks a view holder for each item from the integer
 * stored under its UI type key.
 */
package com.sylato.rmt.detail

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.ui.viewholder.NothingViewHolder
import com.sylato.rmt.ui.viewholder.VideoAlbumBannerViewHolder
import com.sylato.rmt.ui.viewholder.VideoAlbumListViewHolder
import com.sylato.rmt.ui.viewholder.VideoAlbumTitleBarViewHolder
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class VideoAlbumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<Bundle> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // A missing item, or a Bundle without the key, gives -1, which onCreateViewHolder maps to
        // NothingViewHolder.
        return items.getOrNull(position)?.getInt("i_item_ui_type_key", -1) ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not a ViewBindingViewHolder are left unbound.
        if (holder is ViewBindingViewHolder<*>) {
            holder.bindNullable(items.getOrNull(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 10, 11 and 12 select the title bar, banner and list holders; any other value falls
        // back to NothingViewHolder.
        return when (viewType) {
            10 -> VideoAlbumTitleBarViewHolder(parent)
            11 -> VideoAlbumBannerViewHolder(parent)
            12 -> VideoAlbumListViewHolder(parent)
            else -> {
                NothingViewHolder(parent)
            }
        }
    }
}
