/*
 * Shows the given text as the description of the sex row in the settings list, if the activity's
 * adapter exists.
 */
package app.settings

import android.os.Bundle
import com.szpmc.rmt.R
import com.sylato.rmt.settings.SettingsActivity

class SexTextUpdateAction(
    private val activity: SettingsActivity,
    private val sequence: CharSequence
) : () -> Unit {
    override fun invoke() {
        activity.adapter?.updateItemData(
            R.string.settings_sex_text,
            Bundle().apply { putString("s_item_describe_key", sequence.toString()) }
        )
    }
}
