/*
 * Runs after a birthday date is picked. It puts the describe text on the birthday row in the
 * settings adapter, then logs the raw timestamp and date parts.
 */
package app.settings

import android.os.Bundle
import app.log2.AppUtils
import com.szpmc.rmt.R
import com.sylato.rmt.settings.SettingsActivity

class DatePickerResultAction(
    private val settingsActivity: SettingsActivity,
    private val birthdayTimestamp: String,
    private val year: Int,
    private val month: Int,
    private val dayOfMonth: Int,
    private val describe: String
) : () -> Unit {
    override fun invoke() {
        val adapter = settingsActivity.adapter
        // With no adapter, the row update is skipped, but the log below still runs.
        adapter?.also {
            val models = Bundle()
            models.putString("s_item_describe_key", describe)
            it.updateItemData(R.string.settings_birthday_text, models)
        }
        AppUtils.log(
            msg = "showDatePickerDialog birthdayTimestamp: $birthdayTimestamp\nyear: $year month: $month dayOfMonth: $dayOfMonth"
        )
    }
}
