/*
 * Builds the interest-list banner as a ViewPager with padded pages and a visible indicator, using
 * InterestBannerAdapter so that pages show no titles. The BannerContentPresenter is created from
 * the lifecycle owner and supplies the image loader. init attaches it once to the banner, the item
 * view and the title bar, and each bind then hands it the new bundle through setData.
 */
package com.sylato.rmt.interest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.banner.BannerImplType
import app.banner.PaddedSetup
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemBannerArticleBinding
import com.sylato.rmt.ui.viewholder.BannerContentPresenter
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class InterestBannerViewHolder(parent: ViewGroup, lifecycleOwner: LifecycleOwner) :
    ViewBindingViewHolder<ItemBannerArticleBinding>(
        ItemBannerArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {

    val mBannerContentPresenter = BannerContentPresenter(lifecycleOwner)

    init {
        val pageMargin = parent.context.resources.getDimensionPixelOffset(R.dimen.interest_banner_margin)
        val revealWidth = parent.context.resources.getDimensionPixelOffset(R.dimen.interest_banner_reveal_width)
        val radius = parent.context.resources.getDimensionPixelOffset(R.dimen.interest_banner_radius)
        binding.normalArticleBannerView.setupBanner(
            BannerImplType.VIEW_PAGER,
            PaddedSetup(binding.normalArticleBannerView, pageMargin, revealWidth, revealWidth, true)
            {
                it.isIndicatorVisible = true
            }
        )
        binding.normalArticleBannerView.setAdapter(
            InterestBannerAdapter(
                mBannerContentPresenter.bannerImageLoader(), titleMarginBottom = 0, viewRadius = radius, bannerRatio = "143:60"
            )
        )
        val iv = binding.normalArticleBannerTitleBar
        val params = iv.layoutParams as? ViewGroup.MarginLayoutParams
        // Only the start margin changes, to line the title bar up with the page margin. Top, end
        // and bottom are read and written back unchanged, and a title bar without margin params is
        // left as it is.
        if (params != null) {
            val top = params.topMargin
            val endMargin = params.marginEnd
            val bottom = params.bottomMargin
            params.marginStart = pageMargin
            params.topMargin = top
            params.marginEnd = endMargin
            params.bottomMargin = bottom
        }
        // The presenter is attached after setupBanner and setAdapter, so it receives a banner that
        // is already configured.
        mBannerContentPresenter.attachBanner(
            binding.normalArticleBannerView,
            itemView,
            binding.normalArticleBannerTitleBar
        )
    }

    override fun onBind(params: Bundle) {
        // The whole bundle goes to the presenter, and the holder itself keeps no item state.
        mBannerContentPresenter.setData(params)
    }

}
