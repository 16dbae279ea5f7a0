/*
 * Opens the private "launch_sp_name" SharedPreferences file and serves as the lazy initializer in
 * LaunchPrefs.
 */
package app.launcher

import android.content.Context
import android.content.SharedPreferences

class PrefsProvider(val context: Context) : () -> SharedPreferences {

    override fun invoke(): SharedPreferences {
        return context.getSharedPreferences("launch_sp_name", Context.MODE_PRIVATE);
    }
}
