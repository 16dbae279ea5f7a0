/*
 * Binds a video album row from a Bundle: the title, the first thumbnail, a description text and
 * divider visibility. A click adds the current adapter position to the Bundle and posts a news
 * click stat event under the list identity key. Without that key the click is ignored.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import app.event.postEvent
import app.report.StatEvent
import app.log2.loadImage
import com.sylato.rmt.databinding.ItemNewsVideoAlbumBinding
import com.sylato.rmt.repository.ThumbnailPicModel

class NewsVideoAlbumItemViewHolder(
    parent: ViewGroup,
    binding: ItemNewsVideoAlbumBinding = ItemNewsVideoAlbumBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)
) : ViewBindingViewHolder<ItemNewsVideoAlbumBinding>(binding) {

    override fun onBind(params: Bundle) {
        binding.newsVideoAlbumTitle.text = params.getString("p_article_title")
        // The third argument is true only when the title just set is non-empty.
        loadImage(binding.newsVideoAlbumImage, params.getParcelableArrayList<ThumbnailPicModel?>("pal_article_thumbnail_pics_model")?.getOrNull(0)?.url, binding.newsVideoAlbumTitle.text.isNotEmpty())
        binding.newsVideoAlbumDescribe.text = params.getString("s_news_video_album_desc_text_key")

        binding.specialDivider.apply {
            // The divider is hidden by default when the flag is absent.
            isGone = params.getBoolean("b_hide_divider_key", true)
        }

        itemView.setOnClickListener {
            val identity = params.getString("l_list_identity_key") ?: return@setOnClickListener
            val clickEvent = StatEvent.ClickOfNewsItem
            params.putInt("i_item_position", adapterPosition)
            postEvent(identity, clickEvent, params)
        }
    }
}
