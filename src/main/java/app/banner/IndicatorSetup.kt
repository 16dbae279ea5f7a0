/*
 * Works as a Builder-editing function. It sets the same four indicator values from resources that
 * DefaultSetup sets, and also applies the page margin that was given. After that it hands the
 * Builder to the caller's optional callback, which can override any of these values.
 */
package app.banner

import androidx.core.content.ContextCompat
import app.banner.BannerConfig.Builder
import sylato.banner.BannerView
import sylato.banner.R

class IndicatorSetup(
    private val bannerView: BannerView, private val bannerMargin: Int,
    private val setUpCallback: ((Builder) -> Unit)?
) : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        bannerView.context.also {
            builder.indicatorCheckedWidth =
                it.resources.getDimensionPixelOffset(R.dimen.zcb_banner_indicator_checked_width)
            builder.indicatorNormalWidth =
                it.resources.getDimensionPixelOffset(R.dimen.zcb_banner_indicator_unchecked_width)
            builder.indicatorNormalHeight =
                it.resources.getDimensionPixelOffset(R.dimen.zcb_banner_indicator_height)
            builder.indicatorNormalColor =
                ContextCompat.getColor(it, R.color.zcb_banner_indicator_unchecked_color)
            // The margin is applied here; leaving it out would keep the Builder's default margin
            // of 0.
            builder.bannerMargin = bannerMargin
        }
        // Runs after the presets, so the caller's values take precedence.
        setUpCallback?.invoke(builder)
    }
}
