/*
 * Dialog callback that asks the view model to clear the app config and observes the result with
 * RestartAppObserver, tied to the activity.
 */
package app.settings

import com.afollestad.materialdialogs.MaterialDialog
import com.sylato.rmt.settings.SettingsActivity

class ObserveSettingsAction(
    private val activity: SettingsActivity
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.viewModel.clearAppConfig()
            .observe(activity, RestartAppObserver(activity))
    }

}
