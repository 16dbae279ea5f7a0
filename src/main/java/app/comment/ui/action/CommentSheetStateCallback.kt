/*
 * A bottom sheet callback that tells the comment dialog fragment when the sheet reaches the
 * expanded state, unless keepOpen is set; slide events are ignored.
 */
package app.comment.ui.action

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sylato.rmt.detail.flow.VideoCommentDialogFragment

class CommentSheetStateCallback(
    private val keepOpen: Boolean,
    private val dialogFragment: VideoCommentDialogFragment,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED && !keepOpen) {
            dialogFragment.onSheetExpanded()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
