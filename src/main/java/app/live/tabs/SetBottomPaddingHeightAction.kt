/*
 * Sets a view's height to the live_tab_timeline_bottom_padding dimension, converted to pixels
 * through the given Resources.
 */
package app.live.tabs

import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import com.szpmc.rmt.R

class SetBottomPaddingHeightAction(private val res: Resources) : (ConstraintLayout.LayoutParams) -> Unit {
    override fun invoke(layoutParams: ConstraintLayout.LayoutParams) {
        layoutParams.height = res.getDimensionPixelSize(R.dimen.live_tab_timeline_bottom_padding)
    }
}
