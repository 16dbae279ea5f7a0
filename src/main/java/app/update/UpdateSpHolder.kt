/*
 * Lazily opens the private update preferences file from the application context on first access.
 */
package app.update

import android.content.Context
import android.content.SharedPreferences
import com.sylato.rmt.RmtApplication

class UpdateSpHolder {
    val sharedPreferences: SharedPreferences by lazy {
        RmtApplication.getInstance().applicationContext.getSharedPreferences("app_update_sp_name", Context.MODE_PRIVATE)
    }
}
