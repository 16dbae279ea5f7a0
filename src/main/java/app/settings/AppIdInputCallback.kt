/*
 * Handles the text typed into the app ID dialog. It logs the text, saves it as a string in shared
 * preferences under the debug app ID key, and then refreshes the API params settings row so that
 * its description shows the new value.
 */
package app.settings

import android.content.Context
import android.os.Bundle
import app.log2.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.settings.SettingsActivity

class AppIdInputCallback(
    private val activity: SettingsActivity
) : (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, input: CharSequence) {
        AppUtils.log(value = "showAppIdInputDialog input: $input")
        //保存APP ID
        val appId = input.toString()
        val app = RmtApplication.getInstance()
        // Uses the same file name that Android gives the app's default shared preferences.
        val spName = "${app.packageName}_preferences"
        app.getSharedPreferences(spName, Context.MODE_PRIVATE)
            .edit()
            .putString(app.getString(R.string.debug_app_id_key), appId)
            .apply()
        activity.adapter?.updateItemData(R.string.settings_api_params_title, Bundle().apply {
            putString("s_item_describe_key", input.toString())
        })
    }
}
