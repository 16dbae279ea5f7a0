/*
 * Pins a view's top and bottom to its parent and clears the competing topToBottom and bottomToTop
 * anchors; the change shows only once the params are applied to the view.
 */
package app.live.tabs

import androidx.constraintlayout.widget.ConstraintLayout

object ConstrainToParentAction : (ConstraintLayout.LayoutParams) -> Unit {
    override fun invoke(layoutParams: ConstraintLayout.LayoutParams) {
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET

        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
    }
}
