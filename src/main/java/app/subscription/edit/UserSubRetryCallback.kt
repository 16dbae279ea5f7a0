/*
 * Removes the selected rows from the adapter with a CHANGE payload, then passes two emptiness
 * flags to SubscriptionSelectionAction. Each flag is true when indexOfLast returns -1 for that
 * view type. For example, if only rows of type 0 remain, the call receives (true, false).
 */
package app.subscription.edit

import android.os.Bundle
import eu.davidea.flexibleadapter.Payload

class UserSubRetryCallback(private val controller: UserSubscriptionController) :
    (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        val selectedPositions = controller.mAdapter.selectedPositions
        controller.mAdapter.removeItems(selectedPositions, Payload.CHANGE)
        // Report whether any items of view type 1 and of view type 0 are left
        SubscriptionSelectionAction(controller)
            .invoke(
                (0 until controller.mAdapter.itemCount).indexOfLast { controller.mAdapter.getItemViewType(it) == 1 } == -1,
                (0 until controller.mAdapter.itemCount).indexOfLast { controller.mAdapter.getItemViewType(it) == 0 } == -1
            )
    }
}
