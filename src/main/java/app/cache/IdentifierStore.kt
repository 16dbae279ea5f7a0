/*
 * Keeps a device identifier and the name of its source in private shared preferences, which are
 * opened from the application context on first access.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences
import com.sylato.rmt.RmtApplication

class IdentifierStore {

    private val mSharedPreferences: SharedPreferences by lazy {
        RmtApplication.getInstance().applicationContext.getSharedPreferences(
            "app_identifier_sp_name", Context.MODE_PRIVATE
        )
    }

    fun getUdId(): String? = mSharedPreferences.getString("ud_id_key", null)

    /**
     * Stores the constant's name, such as ID_OF_PERSISTENT_UUID, not the constructor argument,
     * which is not kept as a property.
     */
    fun saveIdSource(idSource: IdSource) = mSharedPreferences.edit().putString("id_source_key", idSource.name)
        .apply()

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * following getUdId already sees the new id.
     */
    fun saveUdId(id: String)  = mSharedPreferences.edit().putString("ud_id_key", id).apply()

    enum class IdSource(sourceName: String) {
        ID_OF_PHONE_IMEI("deviceId"),
        ID_OF_PERSISTENT_UUID("uuid"),
        UNKNOWN("unknown")
    }
}
