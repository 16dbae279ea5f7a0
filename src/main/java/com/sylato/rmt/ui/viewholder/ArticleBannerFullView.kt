/*
 * Holds one full-width article banner row. The constructor inflates the layout, switches the
 * banner to full mode and builds its adapter with the presenter's image loader. It then hands the
 * banner, item view and title bar to the presenter, and clears the banner's top margin. After
 * that, binding only forwards each Bundle to the presenter.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.banner.BannerSetup.createAdapter
import app.banner.BannerSetup.setUpToFullBanner
import com.sylato.rmt.databinding.ItemBannerArticleBinding

class ArticleBannerFullView(
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner
) : ViewBindingViewHolder<ItemBannerArticleBinding>(
    ItemBannerArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

    private val mBannerContentPresenter = BannerContentPresenter(lifecycleOwner)

    init {
        binding.normalArticleBannerView.run {
            setUpToFullBanner()
            createAdapter(
                imageLoader = mBannerContentPresenter.bannerImageLoader()
            )
            mBannerContentPresenter.attachBanner(
                bannerView = this,
                itemView = this@ArticleBannerFullView.itemView,
                titleBarView = binding.normalArticleBannerTitleBar
            )

            (layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = 0
        }
    }

    /**
     * Each bind replaces the presenter's data, while the banner setup done in init is reused
     * across binds.
     */
    override fun onBind(params: Bundle) {
        mBannerContentPresenter.setData(params)
    }
}
