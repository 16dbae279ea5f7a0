/*
 * Dialog callback that stores the current time in milliseconds under the update dialog show-time
 * key in the helper's shared preferences.
 */
package app.update

import androidx.core.content.edit
import com.afollestad.materialdialogs.MaterialDialog
import com.sylato.rmt.download.UpdateAppHelper

class SaveDialogShowTimeAction(private val helper: UpdateAppHelper) : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        val currentTimeMillis = System.currentTimeMillis()
        helper.sharedPreferencesHolder.sharedPreferences.edit {
            putLong("l_update_dialog_show_time_key", currentTimeMillis)
        }
    }
}
