/*
 * Binds banner items, each held in a Bundle, into pager pages inflated from item_pager_banner, and
 * repeats them through the looping positions of EndlessLoopAdapter. Each page shows the bundle's
 * title and loads its image URL with a center crop. A click listener is attached only when the
 * bundle names an event receiver.
 */
package com.sylato.rmt.subscription.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extension.view.core.bundle.BundleUtils
import app.subscription.banner.BannerItemClickListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemPagerBannerBinding
import com.sylato.rmt.repository.GalleryModel

class BannerLoopAdapter: EndlessLoopAdapter<Bundle>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflaterLayout = LayoutInflater.from(parent.context).inflate(R.layout.item_pager_banner, parent, false)
        val binding = ItemPagerBannerBinding.bind(inflaterLayout)
        return HomeBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HomeBannerViewHolder) {
            val binding = holder.binding
            // Adapter positions can reach Int.MAX_VALUE, so each is mapped back into the range of
            // items before indexing.
            val realPosition = getRealPosition(position)
            val item = items[realPosition]
            binding.subBannerItemTitle.text = item.getString("s_home_banner_title_key")
            BundleUtils.with(binding.subBannerItemImage.context)
                .load(item.getString("s_home_banner_img_url_key"))
                .transform(CenterCrop())
                .into(binding.subBannerItemImage)
            // Null when the bundle lacks this key, and the jump option is then null as well and is
            // passed to the listener that way.
            val itemReceiver = item.getParcelable<GalleryModel>("p_header_item_obj_kye")
            val itemJumpOption = itemReceiver?.openInfoModel
            val itemEventReceiver = item.getString("s_banner_event_receiver_identity_key")
            // When there is no receiver id, this bind sets no listener.
            if (itemEventReceiver != null) {
                binding.root.setOnClickListener(BannerItemClickListener(itemEventReceiver, itemJumpOption))
            }
        }
    }

    class HomeBannerViewHolder(val binding : ItemPagerBannerBinding): RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val initialValue = 0
        }
    }
}
