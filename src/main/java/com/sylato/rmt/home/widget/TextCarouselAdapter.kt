/*
 * Adapter for a rolling-news text carousel. It holds a mutable list of item Bundles and a receiver
 * id, both set by its owner. Each TextViewHolder shows one item's title and attaches a
 * TextCarouselClickListener built from that holder and item.
 */
package com.sylato.rmt.home.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.databinding.ItemTextCarouselItemBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import app.home.banner.TextCarouselClickListener

class TextCarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Cleared and refilled directly by the owning view holder, which then calls
     * notifyDataSetChanged.
     */
    val items = mutableListOf<Bundle>()
    var receiverId: String? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates TextViewHolder. getOrNull
        // hands null to bindNullable for a position past the list's end.
        val viewHolder = holder as TextViewHolder
        viewHolder.bindNullable(items.getOrNull(position))
    }

    /**
     * receiverId is copied into each holder when it is created, so a later change reaches only
     * holders created after it.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = TextViewHolder(
        parent,
        receiverId
    )

    class TextViewHolder(
        parent: ViewGroup,
        @JvmField val receiverId: String?,
        context: Context = parent.context
    ) : ViewBindingViewHolder<ItemTextCarouselItemBinding>(
        ItemTextCarouselItemBinding.inflate(LayoutInflater.from(context), parent, false)
    ) {

        override fun onBind(params: Bundle) {
            binding.textCarouselItemTitle.also { textView ->
                textView.text = params.getString("s_rolling_news_title_key")
                textView.setOnClickListener(TextCarouselClickListener(this, params))
            }
        }

        companion object {
            const val DEFAULT_INDEX = 0
        }
    }
}
