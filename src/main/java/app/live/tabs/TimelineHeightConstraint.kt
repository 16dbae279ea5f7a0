/*
 * Applied to ConstraintLayout params, it sets only the height, taken from a dimension resource and
 * converted to whole pixels by getDimensionPixelSize.
 */
package app.live.tabs

import android.content.res.Resources

import androidx.constraintlayout.widget.ConstraintLayout

import com.szpmc.rmt.R

internal class TimelineHeightConstraint(
    private val resources: Resources,
) : (ConstraintLayout.LayoutParams) -> Unit {
    override fun invoke(params: ConstraintLayout.LayoutParams) {
        params.height = resources.getDimensionPixelSize(
            R.dimen.live_tab_timeline_end_bottom_margin,
        )
    }
}
