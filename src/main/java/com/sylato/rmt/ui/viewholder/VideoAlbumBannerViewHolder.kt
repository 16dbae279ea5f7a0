/*
 * Fills one video album row from a Bundle of string-keyed values: title, rank and duration text,
 * plus a cover loaded from the thumbnail model's URL. The title color depends on a selected flag.
 * When the Bundle carries open info, a click posts a SelectedOtherDetail event with that info and
 * the row's position to the receiver id named in the same Bundle. Log lines record the selection
 * state, whether open info is present and each click.
 */
package com.sylato.rmt.ui.viewholder

import app.event.postEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemVideoAlbumBannerBinding
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.ThumbnailPicModel
import app.comment.ui.EventType
import app.log2.AppUtils
import app.log2.loadVideoCover

class VideoAlbumBannerViewHolder(parent: ViewGroup, binding: ItemVideoAlbumBannerBinding = ItemVideoAlbumBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    :ViewBindingViewHolder<ItemVideoAlbumBannerBinding>(binding) {

    override fun onBind(params: Bundle) {
        binding.videoAlbumItemTitle.text = params.getString("s_video_album_item_title_key")
        // A missing flag reads as false, so the row falls back to the unselected title color.
        val isSelected = params.getBoolean("b_video_is_selected_flag_key")
        val resources = binding.videoAlbumItemTitle.resources
        AppUtils.log(message = "VideoNewsDetail VideoAlbumBannerViewHolder isSelected: $isSelected - position: $adapterPosition")
        binding.videoAlbumItemTitle.setTextColor(ResourcesCompat.getColor(resources,
            if(isSelected) R.color.selected_video_album_item_title_color else R.color.video_album_item_title_color, null)
        )
        binding.videoIndexText.text = params.getString("s_video_album_rank_key")
        binding.videoAlbumTime.text = params.getString("s_video_album_duration_key")
        // The cover is requested only when both the thumbnail model and its URL are non-null.
        params.getParcelable<ThumbnailPicModel>("p_video_album_thumbnail_obj_key")?.url?.let {
            loadVideoCover(binding.videoAlbumImg, it)
        }
        val openInfo = params.getParcelable<OpenInfoModel>("p_video_album_open_info_obj_key")
        AppUtils.log(message = "VideoNewsDetail VideoAlbumBannerViewHolder openInfo is null ?: ${openInfo == null}")
        // Without open info the method ends here and no click listener is set on this pass.
        openInfo ?: return
        binding.root.setOnClickListener {
            AppUtils.log(message = "VideoNewsDetail VideoAlbumBannerViewHolder in ClickListener")
            val receiverId = params.getString("s_item_event_receiver_id_key")
            receiverId ?: return@setOnClickListener
            postEvent(receiverId, EventType.SelectedOtherDetail, Bundle().apply {
                putParcelable("p_event_open_info_key", openInfo)
                // adapterPosition is read when the click happens, not at bind time, so it follows
                // the row's current place in the list.
                putInt("i_event_sender_position_key", adapterPosition)
            })
        }
    }

}
