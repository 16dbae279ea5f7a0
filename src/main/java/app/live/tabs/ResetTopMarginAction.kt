package app.live.tabs

import androidx.constraintlayout.widget.ConstraintLayout

object ResetTopMarginAction : (ConstraintLayout.LayoutParams) -> Unit {
    override fun invoke(p1: ConstraintLayout.LayoutParams) {
        // Puts the top margin back to zero for items that are not first.
        p1.topMargin = 0
    }
}
