/*
 * Layout action that sets a view's top margin back to zero.
 */
package app.live.tabs

import androidx.constraintlayout.widget.ConstraintLayout

object ResetTopMarginAction : (ConstraintLayout.LayoutParams) -> Unit {
    override fun invoke(layoutParams: ConstraintLayout.LayoutParams) {
        layoutParams.topMargin = 0
    }
}
