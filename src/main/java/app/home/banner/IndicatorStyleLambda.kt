/*
 * Styles the banner indicator with dimension and color resources. It sets the size of unselected
 * dots, the width of the selected one, and the colors for both states.
 */
package app.home.banner

import android.content.Context
import androidx.core.content.ContextCompat
import app.banner.BannerConfig
import com.szpmc.rmt.R
import sylato.banner.BannerView

class IndicatorStyleLambda(
    private val bannerView: BannerView,
    private val context: Context
) : Function1<BannerConfig.Builder, Unit> {
  override fun invoke(builder: BannerConfig.Builder) {
    // One value is used for both height and width, so unselected indicators come out square. Only
    // the width of the checked indicator is changed here.
    val indicatorSize = bannerView.resources.getDimensionPixelOffset(R.dimen.home_looper_indicator_height)
    builder.indicatorNormalHeight = indicatorSize
    builder.indicatorNormalWidth = indicatorSize
    builder.indicatorCheckedWidth =
        bannerView.resources.getDimensionPixelOffset(R.dimen.home_looper_indicator_selected_width)
    // Both colors are resolved through the supplied context, not through bannerView.
    builder.indicatorNormalColor =
        ContextCompat.getColor(context, R.color.home_looper_indicator_unselected_color)
    builder.indicatorCheckedColor =
        ContextCompat.getColor(context, R.color.home_looper_indicator_selected_color)
  }
}
