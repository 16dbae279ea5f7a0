/*
 * Works as a Builder-editing function for a banner whose neighbouring pages show at its sides. It
 * fills the indicator sizes and normal color from resources and then hides the indicator. It also
 * applies the given margin, the left and right reveal widths and the loop flag. The caller's
 * optional callback runs last and can change any of these, including turning the indicator back
 * on.
 */
package app.banner

import androidx.core.content.ContextCompat
import app.banner.BannerConfig.Builder
import sylato.banner.BannerView
import sylato.banner.R

class PaddedSetup(
    private val bannerView: BannerView,
    private val bannerMargin: Int,
    private val leftRevealWidth: Int,
    private val rightRevealWidth: Int,
    private val canLoop: Boolean,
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
            // The indicator sizes above are still set, so a callback that turns visibility back on
            // gets resource-based sizes rather than nulls.
            builder.isIndicatorVisible = false
            builder.bannerMargin = bannerMargin
            builder.bannerLeftRevealWidth = leftRevealWidth
            builder.bannerRightRevealWidth = rightRevealWidth
            builder.isCanLoop = canLoop
        }
        setUpCallback?.invoke(builder)
    }
}
