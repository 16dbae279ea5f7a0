/*
 * Binds a video-album row: title, description, an expand button and a horizontal strip of album
 * entries, all read from the Bundle passed to onBind. The strip is configured once in init, and
 * each bind refills the single adapter and may scroll to a selected index. The expand button posts
 * ExpandVideoAlbum with the whole bind Bundle to the receiver id that Bundle carries.
 */
package com.sylato.rmt.ui.viewholder

import app.event.postEventToTarget
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import app.comment.ui.EventType

import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemDetailVideoAlbumBinding
import com.sylato.rmt.detail.VideoAlbumAdapter
import com.sylato.rmt.ui.common.CenterLayoutManager

/**
 * Silences the lint check for the Resources.getDrawable call used when building the divider.
 */
@SuppressLint("UseCompatLoadingForDrawables")
class VNDetailAlbumViewHolder(
    parent: ViewGroup,
    binding: ItemDetailVideoAlbumBinding = ItemDetailVideoAlbumBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : ViewBindingViewHolder<ItemDetailVideoAlbumBinding>(binding) {
    private val mBannerAdapter = VideoAlbumAdapter()

    /**
     * Kept so onBind can jump straight to an index without casting the strip's layout manager.
     */
    private var mLayoutManager: CenterLayoutManager? = null

    init {
        with(binding.newsDetailAlbumBanner) {
            mLayoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
            layoutManager = mLayoutManager

            setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            setHasFixedSize(true)
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            itemDecoration.setDrawable(
                context.resources.getDrawable(
                    R.drawable.bg_horizontal_item_divider,
                    null
                )
            )
            addItemDecoration(itemDecoration)
            isNestedScrollingEnabled = true
            adapter = mBannerAdapter
        }
    }

    override fun onBind(params: Bundle) {
        binding.run {
            val title = params.getString("s_video_album_title_key")
            // The title is only overwritten when present, so a recycled holder keeps its old title
            // if the key is missing; the description below is always assigned, even when null.
            title?.let {
                newsDetailAlbumTitle.text = it
            }
            newsDetailAlbumDescribe.text = params.getString("s_video_album_describe_key")

            newsDetailAlbumBtn.setOnClickListener {
                params.getString("s_item_event_receiver_id_key")?.let {
                    EventType.ExpandVideoAlbum.postEventToTarget(
                        params,
                        it
                    )
                }
            }

            val newsList =
                params.getParcelableArrayList<Bundle>("pa_video_album_news_array_key")
            newsList?.let { list ->
                mBannerAdapter.items.clear()
                mBannerAdapter.items.addAll(list)
                mBannerAdapter.notifyDataSetChanged()
                // -1 means no selection; with index 4 the strip jumps to 4 at once, then
                // smooth-scrolls to 4.
                val scrollIndex = params.getInt("i_selected_album_index_key", -1)
                if (scrollIndex != -1) {
                    mLayoutManager?.scrollToPosition(scrollIndex)
                    binding.newsDetailAlbumBanner.smoothScrollToPosition(scrollIndex)
                }
            }
        }
    }

}
