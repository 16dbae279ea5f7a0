package app.live.tabs

import androidx.constraintlayout.widget.ConstraintLayout

object ClearTopMarginAction : (ConstraintLayout.LayoutParams) -> Unit {
    /**
     * Drops any top margin so the view sits flush with its anchor.
     */
    override fun invoke(p1: ConstraintLayout.LayoutParams) {
        p1.topMargin = 0
    }
}
