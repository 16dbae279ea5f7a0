package app.cache

import android.content.Context
import android.content.SharedPreferences
import com.sylato.rmt.RmtApplication

/**
 * The device identifier preferences file (the stored UDID and the persisted random UUID).
 */
object IdentifierPrefsProvider {
    /**
     * The file is looked up on every call, not kept; renaming the file means identifiers already
     * stored are no longer read.
     */
    fun get(): SharedPreferences =
        RmtApplication.instance.applicationContext.getSharedPreferences(
            "app_identifier_sp_name", Context.MODE_PRIVATE
        )
}
