/*
 * Leaves edit mode: sets the adapter back to IDLE selection, clears the selection, redraws the
 * toggle rows, and reports false through toggleEditCallback.
 */
package app.subscription.edit

import eu.davidea.flexibleadapter.SelectableAdapter

class ExitEditModeAction(private val controller: UserSubscriptionController) :
    () -> Unit {
    override fun invoke() {
        controller.apply {
            mAdapter.setMode(SelectableAdapter.Mode.IDLE)
            mAdapter.clearSelection()
            refreshToggleItems()

            toggleEditCallback(false)
        }
    }
}
