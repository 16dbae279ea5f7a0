/*
 * Adds BannerView extension functions that configure a banner in one call. Each setUp variant
 * wraps the view and its arguments in a setup function object that edits a BannerConfig.Builder.
 * It then passes that object, together with the implementation type, to the view's setupBanner.
 * createAdapter builds a DefaultBannerAdapter, attaches it to the view and returns it.
 */
package app.banner

import android.widget.ImageView
import sylato.banner.BannerView
import sylato.banner.R
import sylato.banner.adapter.DataListAdapter
import sylato.banner.adapter.DefaultBannerAdapter

object BannerSetup {

    /**
     * revealWidthMin becomes the left reveal width and revealWidthMax the right one. The caller's
     * callback runs after the preset values, so it can override them.
     */
    fun BannerView.setUpBanner(
        bannerMargin: Int, revealWidthMin: Int, revealWidthMax: Int,
        isCanLoop: Boolean = true, bannerImplType: BannerImplType=BannerImplType.VIEW_PAGER,
        setUpCallback: ((BannerConfig.Builder) -> Unit)? = null
    ) = setupBanner(
        bannerImplType,
        PaddedSetup(this, bannerMargin, revealWidthMin, revealWidthMax, isCanLoop, setUpCallback)
    )

    /**
     * Full-width banner with the indicator shown.
     */
    fun BannerView.setUpToFullBanner(
        bannerImplType: BannerImplType = BannerImplType.VIEW_PAGER,
        setUpCallback: ((BannerConfig.Builder) -> Unit)? = null
    ) = setupBanner(bannerImplType, DefaultSetup(this, setUpCallback))

    /**
     * Banner with the given page margin and the indicator shown.
     */
    fun BannerView.setUpToMarginsBanner(
        bannerMargin: Int,
        bannerImplType: BannerImplType = BannerImplType.VIEW_PAGER,
        setUpCallback: ((BannerConfig.Builder) -> Unit)? = null
    ) = setupBanner(bannerImplType, IndicatorSetup(this, bannerMargin, setUpCallback))

    /**
     * The click listener is set later by the banner's presenter ([DataListAdapter.itemClickListener]).
     */
    fun BannerView.createAdapter(
        imageLoader: (ImageView, String) -> Unit,
        bottomMargin: Int = resources.getDimensionPixelOffset(R.dimen.zcb_banner_title_margin_bottom),
        viewRadius: Int = 0,
        bannerRatio: String = "16:9",
        callback: ((Nothing?, Int, BannerItem?) -> Unit)? = null
    ) = DefaultBannerAdapter(imageLoader, bottomMargin, viewRadius, bannerRatio).also {
        // Runs inside also, so the adapter is attached to the view before the caller gets it back.
        setAdapter(it)
    }
}
