package app.update

import androidx.core.content.edit
import c.a.a.f_2
import com.sylato.rmt.download.UpdateAppHelper

class SaveDialogShowTimeAction(private val helper: UpdateAppHelper) : (f_2) -> Unit {
    override fun invoke(p1: f_2) {
        // Stored in epoch milliseconds, matching the clock used by IntervalTimer.
        val currentTimeMillis = System.currentTimeMillis()
        helper.sharedPreferencesHolder.sharedPreferences.edit {
            putLong("l_update_dialog_show_time_key", currentTimeMillis)
        }
    }
}
