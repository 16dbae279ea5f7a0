/*
 * Gives lazy access to the app-wide system settings SharedPreferences, opened in private mode on
 * the first getPreferences call.
 */
package app.settings2

import android.content.SharedPreferences
import app.log2.AppUtils
import com.sylato.rmt.RmtApplication

class SettingsStore {
    /**
     * Each SettingsStore instance holds its own lazy, and the file is opened only on first access.
     */
    private val preferencesLazy = AppUtils.createLazy {
        RmtApplication.getInstance().applicationContext.getSharedPreferences("system_settings_sp_name", 0)
    }

    fun getPreferences(): SharedPreferences {
        return preferencesLazy.value
    }
}
