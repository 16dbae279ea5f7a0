/*
 * Collects integer events from the view's flow until it completes: 10 dismisses the helper's
 * dialog, 11 dismisses it only when the update is not forced, and 12 exits the process.
 */
package app.update

import com.sylato.rmt.download.AppUpdateView
import com.sylato.rmt.download.UpdateAppHelper
import com.sylato.rmt.repository.UpdateAppDataModel
import kotlinx.coroutines.flow.collect

class ShowUpdateDialogJob(private val view: AppUpdateView, private val model: UpdateAppDataModel, private val helper: UpdateAppHelper) {
    suspend fun collectEvents() {
        view.getEventFlow().collect { type ->
            when (type) {
                10 -> {
                    helper.updateDialog?.dismiss()
                }
                11 -> {
                    if (!model.isForceUpdate) {
                        helper.updateDialog?.dismiss()
                    }
                }
                12 -> {
                    // Ends the whole process, not just the dialog.
                    System.exit(0)
                }
            }
        }
    }
}
