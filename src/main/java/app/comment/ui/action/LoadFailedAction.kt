/*
 * Handles a load failure by switching the fragment's load-more footer, when one exists, to the
 * Error state.
 */
package app.comment.ui.action

import app.comment.ui.LoadState
import com.sylato.rmt.detail.flow.VideoFlowFragment

class LoadFailedAction(
    private val fragment: VideoFlowFragment
) : (String) -> Unit {

    override fun invoke(msg: String) {
        fragment.loadStateAdapter?.updateFooterState(LoadState.Error)
    }
}
