/*
 * Shows a list of tag bundles in a RecyclerView. Each row displays the bundle's "s_tag_title"
 * string and gets a click listener built from that same bundle. Callers change the public items
 * list directly and must notify the adapter themselves.
 */
package com.sylato.rmt.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.TagClickListener
import com.sylato.rmt.databinding.ItemSearchTagBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import java.util.LinkedList

class SearchTagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items = LinkedList<Bundle>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SearchTagViewHolder.
        val h = holder as SearchTagViewHolder
        // getOrNull hands null to bindNullable instead of throwing when position is past the end
        // of items.
        h.bindNullable(items.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchTagViewHolder(parent)
    }

    class SearchTagViewHolder(
        parent: ViewGroup, binding: ItemSearchTagBinding = ItemSearchTagBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
    ) : ViewBindingViewHolder<ItemSearchTagBinding>(binding) {
        companion object {
            const val DEFAULT_POSITION = 0
        }

        override fun onBind(params: Bundle) {
            binding.rootView.text = params.getString("s_tag_title")
            itemView.setOnClickListener(TagClickListener(params))
        }
    }
}
