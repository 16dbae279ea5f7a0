/*
 * Moves the banner indicator so it hangs from the top of the view pager. The offset comes from a
 * dimension resource.
 */
package app.home.banner

import androidx.constraintlayout.widget.ConstraintSet
import com.szpmc.rmt.R
import sylato.banner.BannerView

class IndicatorConstraintLambda(private val bannerView: BannerView) : Function3<ConstraintSet, Int, Int, Unit> {
  override fun invoke(constraintSet: ConstraintSet, viewPagerId: Int, indicatorId: Int) {
    // The bottom anchor is cleared before the top is connected. If both stayed, the indicator
    // would be placed between the two anchors instead of at the offset.
    constraintSet.clear(indicatorId, ConstraintSet.BOTTOM)
    constraintSet.connect(
        indicatorId,
        ConstraintSet.TOP,
        viewPagerId,
        ConstraintSet.TOP,
        bannerView.resources.getDimensionPixelOffset(R.dimen.home_looper_indicator_margin_top)
    )
  }
}
