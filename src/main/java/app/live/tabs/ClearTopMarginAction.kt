/*
 * Layout action that sets a ConstraintLayout child's top margin to zero when it is invoked.
 */
package app.live.tabs

import androidx.constraintlayout.widget.ConstraintLayout

object ClearTopMarginAction : (ConstraintLayout.LayoutParams) -> Unit {
    override fun invoke(layoutParams: ConstraintLayout.LayoutParams) {
        layoutParams.topMargin = 0
    }
}
