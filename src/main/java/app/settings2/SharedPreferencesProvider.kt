package app.settings2

import android.content.SharedPreferences

/**
 * The system settings preferences ("system_settings_sp_name", see SettingsStore), as a provider
 * function for lazy(...) and as a property.
 */
object SharedPreferencesProvider : () -> SharedPreferences {

    /**
     * The object itself as a function, for callers that take a provider.
     */
    @JvmField
    val instance: () -> SharedPreferences = this

    /**
     * Not cached: each read builds a new SettingsStore.
     */
    val mSharedPreferences: SharedPreferences
        get() = invoke()

    override fun invoke(): SharedPreferences = SettingsStore().getPreferences()
}
