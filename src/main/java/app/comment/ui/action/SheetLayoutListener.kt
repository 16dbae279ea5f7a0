/*
 * Layout listener that runs once: on the first layout change it removes itself and forces the
 * fragment's bottom sheet open. It adds a state callback that gets expandOnLayout as its keepOpen
 * flag.
 */
package app.comment.ui.action

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sylato.rmt.detail.flow.VideoCommentDialogFragment

class SheetLayoutListener(
    private val fragment: VideoCommentDialogFragment,
    private val expandOnLayout: Boolean,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing itself first means later layouts never reset the sheet state or add another
        // callback.
        view.removeOnLayoutChangeListener(this)

        (fragment.dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // A zero peek height means that, once collapsed, the sheet shows nothing above the
            // bottom edge.
            peekHeight = 0

            addBottomSheetCallback(CommentSheetStateCallback(expandOnLayout, fragment))
        }
    }

}
