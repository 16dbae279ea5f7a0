/*
 * Works as a Builder-editing function that gives a full-width banner the indicator's checked
 * width, normal width, normal height and normal color from resources. Other Builder fields keep
 * their values. The caller's callback runs after these assignments.
 */
package app.banner

import androidx.core.content.ContextCompat
import app.banner.BannerConfig.Builder
import sylato.banner.BannerView
import sylato.banner.R

class DefaultSetup(
    private val bannerView: BannerView,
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
        }
        // Runs last, so anything the callback sets overrides the resource values above.
        setUpCallback?.invoke(builder)
    }
}
