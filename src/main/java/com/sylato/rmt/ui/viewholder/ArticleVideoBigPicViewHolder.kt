/*
 * Binds a large video-style article cell. ArticleContentHolder fills the common fields, and Glide
 * center-crops the first thumbnail into the image. A click posts a ClickOfBannerItem stat event.
 * parentPosition is set from outside and defaults to NO_POSITION; it travels in the click payload
 * alongside this holder's own adapter position.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.report.StatEvent
import app.event.postEvent
import com.bumptech.glide.Glide
import com.sylato.rmt.databinding.ItemArticleVideoBigPicBinding
import com.sylato.rmt.repository.ThumbnailPicModel

class ArticleVideoBigPicViewHolder(parent: ViewGroup) :
    ViewBindingViewHolder<ItemArticleVideoBigPicBinding>(
        ItemArticleVideoBigPicBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) {
    private val contentHolder = ArticleContentHolder(itemView)

    internal var parentPosition: Int = RecyclerView.NO_POSITION

    override fun onBind(params: Bundle) {
        contentHolder.setData(params, adapterPosition)
        params.getParcelableArrayList<ThumbnailPicModel>("pal_article_thumbnail_pics_model")
            ?.takeIf { it.isNotEmpty() }
            ?.also { list ->
                binding.normalArticleOnePicImage1.also {
                    Glide.with(it.context).load(list.getOrNull(0)?.url).centerCrop().into(it)
                }
            }
        // The listener is replaced on every bind, so a click reports the current params. With no
        // list identity key, nothing is posted.
        itemView.setOnClickListener {
            params.getString("l_list_identity_key")?.also { identity ->
                StatEvent.ClickOfBannerItem.postEvent(
                    Bundle().apply {
                        putAll(params)
                        // Both positions are read when the click happens, not when the holder is
                        // bound.
                        putInt("i_article_gallery_item_position", adapterPosition)
                        putInt("i_article_item_position_key", parentPosition)
                    },
                    identity
                )
            }
        }
    }
}
