/*
 * Binds one news topic row from a Bundle of article fields: the title, a relative publish time,
 * the first tag's icon and the first thumbnail. A click writes the row's current adapter position
 * into that same Bundle and posts a news click stat event under the list identity the Bundle
 * carries.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.event.postEvent
import app.report.StatEvent
import app.log2.formatRelativeTime
import app.log2.loadImage
import com.bumptech.glide.Glide
import com.sylato.rmt.databinding.ItemNewsTopicBinding
import com.sylato.rmt.repository.TagInfoModel
import com.sylato.rmt.repository.ThumbnailPicModel

class NewsTopicItemViewHolder(
    parent: ViewGroup,
    itemNewsTopicBinding: ItemNewsTopicBinding = ItemNewsTopicBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : ViewBindingViewHolder<ItemNewsTopicBinding>(itemNewsTopicBinding) {
    override fun onBind(params: Bundle) {
        binding.newsTopicTitle.text = params.getString("p_article_title")
        binding.newsTopicDate.text = formatRelativeTime(params.getString("p_article_datetime"))
        // Only the first tag's icon is drawn, and only when its URL is non-null; otherwise the
        // flag view keeps whatever it showed before.
        params.getParcelableArrayList<TagInfoModel?>("pal_article_tag_info_model")?.getOrNull(0)?.iconUrl?.let {
            Glide.with(binding.newsTopicFlag.context).asBitmap().load(it).into(binding.newsTopicFlag)
        }

        // This is a plain let, not ?.let, so loadImage runs even when there is no thumbnail URL
        // and receives null.
        params.getParcelableArrayList<ThumbnailPicModel?>("pal_article_thumbnail_pics_model")?.getOrNull(0)?.url.let {
            loadImage(binding.newsTopicImage, it, binding.newsTopicTitle.text.isNotEmpty())
        }

        itemView.setOnClickListener {
            val identity = params.getString("l_list_identity_key") ?: return@setOnClickListener
            val clickEvent = StatEvent.ClickOfNewsItem
            params.putInt("i_item_position", adapterPosition)
            postEvent(identity, clickEvent, params)
        }
    }
}
