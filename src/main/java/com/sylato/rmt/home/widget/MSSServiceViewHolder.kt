/*
 * Binds a fixed three-slot service row from a Bundle: the column title, an optional "more" footer,
 * and up to three service cards taken from the Bundle list under "pa_mss_columns_array_key". Each
 * slot index picks one of firstService, secondService or thirdService. A present entry shows its
 * card with a Glide-loaded icon, a title, a subtitle and a click listener that carries the
 * receiver id. A missing entry hides its card.
 */
package com.sylato.rmt.home.widget

import com.bumptech.glide.Glide
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extension.view.core.bundle.BundleUtils
import app.home.banner.ServiceItemClickListener
import app.home.banner.ServiceMoreClickListener
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemServiceBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MSSServiceViewHolder(parent: ViewGroup, context: Context = parent.context) :
    ViewBindingViewHolder<ItemServiceBinding>(inflateBinding(parent, context)) {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Passes false for attachToRoot, so the view is only laid out against the parent and is
         * not added to it.
         */
        private fun inflateBinding(group: ViewGroup, ctx: Context): ItemServiceBinding =
            ItemServiceBinding.inflate(LayoutInflater.from(ctx), group, false)
    }

    override fun onBind(params: Bundle) {
        with(binding) {
            titleText.text = params.getString("s_mss_columns_title_key")
            with(footerText) {
                visibility = if (params.getBoolean("b_more_ui_visible_key")) View.VISIBLE else View.GONE
                setOnClickListener(ServiceMoreClickListener(params))
            }
            val array = params.getParcelableArrayList<Bundle?>("pa_mss_columns_array_key")
            // Always walks three slots whatever the list size, so entries past index 2 are ignored
            // and a null list leaves every slot empty. For example, a list of two bundles fills
            // the first and second cards and hides the third.
            for (index in 0..2) {
                val item = array?.getOrNull(index)
                when (index) {
                    // DEFAULT_INDEX is 0, so this branch is the first slot.
                    DEFAULT_INDEX -> firstService
                    1 -> secondService
                    2 -> thirdService
                    else -> null
                }?.run {
                    if (null != item) {
                        rootLayout.visibility = View.VISIBLE
                        item.let { itemBean ->
                            val sourceId = BundleUtils.getReceiverId(params)
                            with(iconImage) {
                                // The icon is circle-cropped, then given rounded corners sized by
                                // the radius and border dimensions.
                                val requestOptions = RequestOptions().transform(
                                    CircleCrop(),
                                    RoundedCornersTransformation(
                                        context.resources.getDimensionPixelOffset(R.dimen.mss_icon_radius),
                                        context.resources.getDimensionPixelOffset(R.dimen.pic_border_width)
                                    )
                                )
                                Glide.with(this)
                                    .load(itemBean.getString("s_mss_item_pic_key"))
                                    .apply(requestOptions).into(this)
                            }
                            titleText.text = itemBean.getString("s_mss_item_title_key")
                            subtitleText.text = itemBean.getString("s_mss_item_sub_title_key")
                            // The listener gets the receiver id and this slot's own item Bundle.
                            itemCard.setOnClickListener(ServiceItemClickListener(sourceId, itemBean))
                        }
                    } else {
                        // INVISIBLE keeps the card's space, so the cards that are filled stay in
                        // their slot positions.
                        rootLayout.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

}
