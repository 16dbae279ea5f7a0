/*
 * Handles a host pick from a list dialog: stores the picked index, clears the debug app id, then
 * refreshes the host and API params rows in the settings list.
 */
package app.settings

import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import app.log2.AppUtils
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.settings.SettingsActivity

class SelectHostDialogCallback(
    private val activity: SettingsActivity
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, charSequence: CharSequence) {
        AppUtils.log(null, "showSelectHostDialog index: $index text: $charSequence", 1)
        RmtApplication.getInstance().apply {
            val key = getString(R.string.debug_api_host_key)
            DebugEnvConfig.getPrefs(this).edit().putInt(key, index).apply()
            // Clearing the app id first makes getAppId2 fall back to the new flag's default, which
            // the second row then shows.
            DebugEnvConfig.setAppId("")
            activity.adapter?.updateItemData(R.string.settings_debug_host_title,
                Bundle().apply { putString("s_item_describe_key", charSequence.toString()) })
            activity.adapter?.updateItemData(R.string.settings_api_params_title,
                Bundle().apply { putString("s_item_describe_key", DebugEnvConfig.getAppId2()) })
        }
    }
}
