/*
 * A no-argument action that asks the fragment to load the next flow.
 */
package app.comment.ui.action

import com.sylato.rmt.detail.flow.VideoFlowFragment

class RefreshFlowAction(
    private val fragment: VideoFlowFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onLoadNextFlow()
    }
}
