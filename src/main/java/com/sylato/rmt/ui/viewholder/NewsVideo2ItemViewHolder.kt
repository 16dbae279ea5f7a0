/*
 * Binds a video news row from a Bundle: duration, title, relative time, author, first thumbnail
 * and divider visibility. It tints the text by whether ReadStateRecorder already holds the
 * article's key. A click writes the current adapter position into the Bundle, posts a news click
 * stat event, records the article as read and recolors the row at once.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import app.event.postEvent
import app.report.StatEvent
import app.cache2.ReadStateRecorder
import app.log2.formatDuration
import app.log2.formatRelativeTime
import app.log2.loadImage
import app.log2.printLog
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemNewsVideo2Binding
import com.sylato.rmt.repository.ThumbnailPicModel
import com.sylato.rmt.repository.VideoInfoModel

class NewsVideo2ItemViewHolder(
    parent: ViewGroup,
    binding: ItemNewsVideo2Binding = ItemNewsVideo2Binding.inflate(
        LayoutInflater.from(parent.context), parent, false)
) : ViewBindingViewHolder<ItemNewsVideo2Binding>(binding){

    override fun onBind(params: Bundle) {
        // When formatDuration yields null, the code only writes a log line, and the duration view
        // keeps its earlier text.
        formatDuration(params.getParcelable<VideoInfoModel>("p_news_video_info_key")?.videoDuration)?.let {
            binding.newsVideo2Duration.text = it
        } ?: printLog(msg = "VideoInfoModel is null ?")

        binding.newsVideo2Title.text = params.getString("p_article_title")
        binding.newsVideo2Date.text = formatRelativeTime(params.getString("p_article_datetime"))
        binding.newsVideo2Author.text = params.getString("p_article_author")
        loadImage(binding.newsVideo2Image, params.getParcelableArrayList<ThumbnailPicModel?>("pal_article_thumbnail_pics_model")?.getOrNull(0)?.url)
        ensureHasRead(ReadStateRecorder.getInstance().containsState(params.getString("p_article_pk")))
        binding.specialDivider.apply {
            // A missing flag defaults to true, so the divider stays hidden unless the Bundle asks
            // for it.
            isGone = params.getBoolean("b_hide_divider_key", true)
        }
        itemView.setOnClickListener {
            // Without a list identity the click does nothing: it posts no event and records no
            // read state.
            val identity = params.getString("l_list_identity_key") ?: return@setOnClickListener
            val clickEvent = StatEvent.ClickOfNewsItem
            params.putInt("i_item_position", adapterPosition)
            postEvent(identity, clickEvent, params)
            ReadStateRecorder.getInstance().addState(params.getString("p_article_pk"))
            ensureHasRead(true)
        }
    }

    /**
     * Only the title color depends on the read state. Read titles take the publish-time color that
     * author and date always use, and unread titles take the title color.
     */
    private fun ensureHasRead(hasRead: Boolean) {
        val colorId = if (hasRead) {
            R.color.item_article_publish_time_color
        } else {
            R.color.item_article_title_color
        }
        binding.root.context?.let {
            binding.newsVideo2Title.setTextColor(ContextCompat.getColor(it, colorId))
            binding.newsVideo2Author.setTextColor(ContextCompat.getColor(it, R.color.item_article_publish_time_color))
            binding.newsVideo2Date.setTextColor(ContextCompat.getColor(it, R.color.item_article_publish_time_color))
        }
    }
}
