/*
 * Banner adapter that reuses the default banner holder and restyles it once, when each holder is
 * created.
 */
package com.sylato.rmt.home.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.szpmc.rmt.R
import sylato.banner.adapter.DefaultBannerAdapter
import sylato.banner.adapter.DefaultBannerViewHolder

class HomeBannerAdapter(
    imageLoader: ((ImageView, String) -> Unit),
    bottomMargin: Int,
    cornerRadius: Int,
    bannerRatio: String,
) : DefaultBannerAdapter(imageLoader, bottomMargin, cornerRadius, bannerRatio) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultBannerViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        val marginH =
            parent.context.resources.getDimensionPixelOffset(R.dimen.home_looper_title_margin_horizontal)
        // Hides the dim overlay and sets the title container's side margins to the dimension
        // value, keeping its top margin. Sets the main title to 13 sp, since setTextSize with a
        // bare float uses SP units. The margin change is skipped when the container's layout
        // params are not MarginLayoutParams.
        viewHolder.binding.let {
            //隐藏图片暗层
            it.zcbBannerImgDim.visibility = View.GONE
            (it.zcbBannerTitleLL.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.setMargins(
                    marginH, params.topMargin, marginH, bottomMargin
                )
            }
            //标题大小
            it.zcbBannerTitleMainTv.setTextSize(13f)
        }

        return viewHolder
    }

}
