/*
 * Gives lazy access to the launch SharedPreferences through PrefsProvider, opening the file on
 * first use from the given or application context.
 */
package app.launcher

import android.content.Context
import android.content.SharedPreferences
import com.sylato.rmt.RmtApplication

class LaunchPrefs (
        context: Context = RmtApplication.instance.applicationContext)
{

    private val sharedPreferences: Lazy<SharedPreferences> = lazy(PrefsProvider(context));

    fun getSharedPreferences(): SharedPreferences {
        return this.sharedPreferences.value
    }

    /**
     * Returns true while the stored flag is 0 or absent.
     */
    fun needsMerelyBrowsingSelection(): Boolean {
        return getSharedPreferences().getInt("has_select_merely_browsing_flag_key", 0) == 0
    }
}
