/*
 * Holds an article banner row whose neighbouring pages show by the same width on both sides. In
 * the constructor, the margin, reveal width and corner radius are read in pixels, the banner and
 * its rounded adapter are configured, and the title bar is shifted to match the page margin. The
 * banner, item view and title bar are then handed to the presenter, and each bind forwards its
 * Bundle.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateMarginsRelative
import androidx.lifecycle.LifecycleOwner
import app.banner.BannerSetup.createAdapter
import app.banner.BannerSetup.setUpBanner
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemBannerArticleBinding

class ArticleBannerMultiView(
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner
) : ViewBindingViewHolder<ItemBannerArticleBinding>(
    ItemBannerArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

    private val mBannerContentPresenter = BannerContentPresenter(lifecycleOwner)

    init {
        val bannerMargin = parent.context.resources.getDimensionPixelOffset(R.dimen.item_gallery_scale_page_margin)
        // One value serves as both the minimum and maximum reveal width, so the left and right
        // peeks match.
        val revealWidthMin = parent.context.resources.getDimensionPixelOffset(R.dimen.item_gallery_scale_reveal_width)
        val viewRadius = parent.context.resources.getDimensionPixelOffset(R.dimen.item_gallery_scale_page_radius)
        binding.normalArticleBannerView.run {
            // Loop and implementation type are not passed, so setUpBanner's defaults apply to
            // them.
            setUpBanner(
                bannerMargin = bannerMargin,
                revealWidthMin = revealWidthMin,
                revealWidthMax = revealWidthMin
            )
            createAdapter(
                imageLoader = mBannerContentPresenter.bannerImageLoader(),
                viewRadius = viewRadius
            )

            (binding.normalArticleBannerTitleBar.layoutParams as? ViewGroup.MarginLayoutParams)?.updateMarginsRelative(
                start = bannerMargin
            )

            // itemView and the title bar go to the presenter together with the banner, so it can
            // update them along with the pages.
            mBannerContentPresenter.attachBanner(this, itemView, binding.normalArticleBannerTitleBar)
        }
    }

    override fun onBind(params: Bundle) {
        mBannerContentPresenter.setData(params)
    }
}
