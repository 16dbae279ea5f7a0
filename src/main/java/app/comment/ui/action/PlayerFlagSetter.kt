/*
 * Stores the given flag as the presenter's manuallyPaused value on each call.
 */
package app.comment.ui.action

import com.sylato.rmt.detail.flow.VerticalPlayerPresenter

class PlayerFlagSetter(
    private val presenter: VerticalPlayerPresenter
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        presenter.manuallyPaused = flag
    }
}
