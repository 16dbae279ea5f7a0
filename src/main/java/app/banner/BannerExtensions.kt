package app.banner

import android.widget.ImageView
import sylato.banner.BannerView
import sylato.banner.R
import sylato.banner.adapter.DefaultBannerAdapter

object BannerExtensions {

    /**
     * Peek-style banner: the left and right reveal widths show parts of the neighbouring pages
     * beside the current one.
     */
    fun BannerView.setUpBanner(
        bannerMargin: Int, leftRevealWidth: Int, rightRevealWidth: Int,
        canLoop: Boolean = true, bannerImplType: BannerImplType=BannerImplType.VIEW_PAGER,
        setUpCallback: ((BannerConfig.Builder) -> Unit)? = null
    ) = setupBanner(
        bannerImplType,
        PaddedSetup(this, bannerMargin, leftRevealWidth, rightRevealWidth, canLoop, setUpCallback)
    )

    /**
     * The callback parameter is never used, and the click listener is set to null here, so clicks
     * are not delivered to the caller.
     */
    fun BannerView.createAdapter(
        imageLoader: (ImageView, String) -> Unit,
        bottomMargin: Int = resources.getDimensionPixelOffset(R.dimen.zcb_banner_title_margin_bottom),
        cornerRadius: Int = 0,
        bannerRatio: String = "16:9",
        callback: ((Nothing?, Int, BannerItem?) -> Unit)? = null
    ) = DefaultBannerAdapter(imageLoader, bottomMargin, cornerRadius, bannerRatio).also {
        // The adapter is attached to the view before it is returned.
        adapter = it
        it.itemClickListener = null
    }
}
