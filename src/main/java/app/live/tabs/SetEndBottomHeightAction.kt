/*
 * Sets a view's height to the live_tab_timeline_end_bottom_margin dimension, which is read in
 * pixels from the given Resources on each invoke.
 */
package app.live.tabs

import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import com.szpmc.rmt.R

/**
 * description： 设置最后一个 bottom 的 height
 */
class SetEndBottomHeightAction(private val res: Resources) : (ConstraintLayout.LayoutParams) -> Unit {
    override fun invoke(layoutParams: ConstraintLayout.LayoutParams) {
        layoutParams.height = res.getDimensionPixelSize(R.dimen.live_tab_timeline_end_bottom_margin)
    }
}
