/*
 * Holds an article banner row inset by a horizontal margin. The constructor reads the margin and
 * the corner radius in pixels and sets the banner up with margins. It builds a rounded adapter
 * with the presenter's image loader and moves the title bar's start edge by the same margin. The
 * presenter then receives the banner, item view and title bar, and each bind forwards its Bundle.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateMarginsRelative
import androidx.lifecycle.LifecycleOwner
import app.banner.BannerSetup.createAdapter
import app.banner.BannerSetup.setUpToMarginsBanner
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemBannerArticleBinding

class ArticleBannerView(
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner
) : ViewBindingViewHolder<ItemBannerArticleBinding>(
    ItemBannerArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

    private val mBannerContentPresenter = BannerContentPresenter(lifecycleOwner)

    init {
        val bannerMargin = parent.context.resources.getDimensionPixelOffset(R.dimen.item_gallery_image_margin_horizontal)
        val viewRadius = parent.context.resources.getDimensionPixelOffset(R.dimen.item_gallery_scale_page_radius)
        binding.normalArticleBannerView.run {
            // The banner uses the same margin as the title bar below, so the image and title start
            // at one edge.
            setUpToMarginsBanner(bannerMargin)
            createAdapter(
                imageLoader = mBannerContentPresenter.bannerImageLoader(),
                viewRadius = viewRadius
            )
            (binding.normalArticleBannerTitleBar.layoutParams as? ViewGroup.MarginLayoutParams)?.updateMarginsRelative(
                start = bannerMargin
            )

            // Called last in init, after the adapter is created.
            mBannerContentPresenter.attachBanner(this, itemView, binding.normalArticleBannerTitleBar)
        }
    }

    override fun onBind(params: Bundle) {
        mBannerContentPresenter.setData(params)
    }
}
