/*
 * Handles a scheme pick from a list dialog by saving the picked index and showing the picked text
 * on the scheme row.
 */
package app.settings

import android.content.Context
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import app.log2.AppUtils
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.settings.SettingsActivity

internal class SelectSchemeDialogCallback(
    private val activity: SettingsActivity
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, charSequence: CharSequence) {
        AppUtils.log(null, "showSelectSchemeDialog index: $index text: $charSequence", 1)
        RmtApplication.getInstance().apply {
            val indexKey = getString(R.string.debug_api_schema_key)
            // Same file name as DebugEnvConfig.getPrefs, so both use one shared preferences store.
            val preferences = getSharedPreferences(
                "${packageName}_preferences",
                Context.MODE_PRIVATE
            )
            // apply writes asynchronously, and the row is updated without waiting for it.
            preferences.edit().putInt(indexKey, index).apply()
            activity.adapter?.updateItemData(
                R.string.settings_debug_scheme_title,
                Bundle().apply { putString("s_item_describe_key", charSequence.toString()) }
            )
        }
    }
}
