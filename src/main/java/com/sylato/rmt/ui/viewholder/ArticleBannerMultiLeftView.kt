/*
 * Holds an article banner row that pages without looping over a RecyclerView-based banner.
 * Neighbouring pages show at the edges with different widths on each side. In the constructor,
 * dimensions are read once, the banner and its rounded-corner adapter are configured, and the
 * title bar is shifted to line up with the pages. The banner, item view and title bar are then
 * attached to the presenter, and each bind passes its Bundle on.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateMarginsRelative
import androidx.lifecycle.LifecycleOwner
import app.banner.BannerImplType
import app.banner.BannerSetup.createAdapter
import app.banner.BannerSetup.setUpBanner
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemBannerArticleLeftBinding

class ArticleBannerMultiLeftView(
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner
) : ViewBindingViewHolder<ItemBannerArticleLeftBinding>(
    ItemBannerArticleLeftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

    private val mBannerContentPresenter = BannerContentPresenter(lifecycleOwner)

    init {
        // getDimensionPixelOffset truncates to whole pixels, so every value below is an integer
        // pixel count.
        val bannerMargin = parent.context.resources.getDimensionPixelOffset(R.dimen.item_gallery_daily_focus_margin)
        val leftRevealWidth = parent.context.resources.getDimensionPixelOffset(R.dimen.item_gallery_daily_focus_left_reveal_width)
        val rightRevealWidth = parent.context.resources.getDimensionPixelOffset(R.dimen.item_gallery_daily_focus_right_reveal_width)
        val viewRadius = parent.context.resources.getDimensionPixelOffset(R.dimen.item_gallery_scale_page_radius)
        binding.normalArticleBannerView.run {
            // The left reveal width goes in as the minimum and the right as the maximum, and loop
            // is off, so paging stops at the first and last item.
            setUpBanner(
                bannerMargin = bannerMargin,
                revealWidthMin = leftRevealWidth,
                revealWidthMax = rightRevealWidth,
                isCanLoop = false,
                bannerImplType = BannerImplType.RECYCLER_VIEW
            )
            // viewRadius rounds the page corners; the title bar then gets the same start margin as
            // the pages so its text aligns with the first page edge.
            createAdapter(
                imageLoader = mBannerContentPresenter.bannerImageLoader(),
                viewRadius = viewRadius
            )

            (binding.normalArticleBannerTitleBar.layoutParams as? ViewGroup.MarginLayoutParams)?.updateMarginsRelative(
                start = bannerMargin
            )

            // Attached after the adapter exists, so the presenter works on a banner that is
            // already configured.
            mBannerContentPresenter.attachBanner(this, itemView, binding.normalArticleBannerTitleBar)
        }
    }

    override fun onBind(params: Bundle) {
        mBannerContentPresenter.setData(params)
    }
}
