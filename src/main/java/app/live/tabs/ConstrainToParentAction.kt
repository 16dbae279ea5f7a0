package app.live.tabs

import androidx.constraintlayout.widget.ConstraintLayout

object ConstrainToParentAction : (ConstraintLayout.LayoutParams) -> Unit {
    /**
     * Each side is pinned to the parent and its opposite constraint is cleared, since a side keeps
     * two anchors otherwise.
     */
    override fun invoke(p1: ConstraintLayout.LayoutParams) {
        p1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        p1.topToBottom = ConstraintLayout.LayoutParams.UNSET

        p1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        p1.bottomToTop = ConstraintLayout.LayoutParams.UNSET
    }
}
