/*
 * Gives a view the live_tab_timeline_first_top_margin dimension as its top margin, converted to
 * pixels from the given Resources on each invoke.
 */
package app.live.tabs

import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import com.szpmc.rmt.R

/**
 * description： 设置第一个的 topMargin
 */
class SetFirstTopMarginAction(private val res: Resources) : (ConstraintLayout.LayoutParams) -> Unit {
    override fun invoke(layoutParams: ConstraintLayout.LayoutParams) {
        layoutParams.topMargin = res.getDimensionPixelSize(R.dimen.live_tab_timeline_first_top_margin)
    }
}
