/*
 * Binds one video album list row from a Bundle: title, rank and duration text, a cover from the
 * thumbnail URL, and a title color chosen by the selected flag. When open info is present, tapping
 * the row posts a SelectedOtherDetail event to the receiver id stored in the Bundle. The event
 * carries that open info and the row's position.
 */
package com.sylato.rmt.ui.viewholder

import app.event.postEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemVideoAlbumListBinding
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.ThumbnailPicModel
import app.comment.ui.EventType
import app.log2.loadVideoCover

class VideoAlbumListViewHolder(parent: ViewGroup, binding: ItemVideoAlbumListBinding = ItemVideoAlbumListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    :ViewBindingViewHolder<ItemVideoAlbumListBinding>(binding) {

    override fun onBind(params: Bundle) {
        binding.videoAlbumItemTitle.text = params.getString("s_video_album_item_title_key")
        val isSelected = params.getBoolean("b_video_is_selected_flag_key")
        val resources = binding.videoAlbumItemTitle.resources
        binding.videoAlbumItemTitle.setTextColor(ResourcesCompat.getColor(resources,
            if(isSelected) R.color.selected_video_album_item_title_color else R.color.video_album_item_title_color, null)
        )
        binding.videoIndexText.text = params.getString("s_video_album_rank_key")
        binding.videoAlbumTime.text = params.getString("s_video_album_duration_key")
        // Both the thumbnail model and its URL must be non-null before the cover is requested.
        params.getParcelable<ThumbnailPicModel>("p_video_album_thumbnail_obj_key")?.url?.let {
            loadVideoCover(binding.videoAlbumImg, it)
        }
        val openInfo = params.getParcelable<OpenInfoModel>("p_video_album_open_info_obj_key")
        openInfo ?: return
        binding.root.setOnClickListener {
            // The receiver id is looked up in the captured Bundle on each click; when it is null,
            // the click posts nothing.
            val receiverId = params.getString("s_item_event_receiver_id_key")
            receiverId ?: return@setOnClickListener
            postEvent(receiverId, EventType.SelectedOtherDetail, Bundle().apply {
                putParcelable("p_event_open_info_key", openInfo)
                putInt("i_event_sender_position_key", adapterPosition)
            })
        }
    }

}
