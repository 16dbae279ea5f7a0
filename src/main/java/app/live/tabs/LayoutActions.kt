package app.live.tabs

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

/**
 * Changes a timeline row view's constraint layout params in place and applies them.
 */
fun View.applyLayoutAction(action: ConstraintLayout.LayoutParams.() -> Unit) =
    updateLayoutParams<ConstraintLayout.LayoutParams>(action)
