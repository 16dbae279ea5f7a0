package app.settings2

/**
 * Each field starts null, which stands for no value assigned yet; callers must handle null.
 */
object SettingsDefaults {
    @JvmField
    var notifyEnabled: Boolean? = null

    @JvmField
    var darkModeEnabledState: Boolean? = null

    @JvmField
    var contentTextSize: Int? = null

    @JvmField
    var autoPlayType: Int? = null

    /** Night mode as stored ("night_mode_key"), cached in darkModeEnabledState after the first read. */
    @JvmStatic
    fun isNightModeEnabled(): Boolean = darkModeEnabledState
        ?: SharedPreferencesProvider.mSharedPreferences.getBoolean("night_mode_key", false).also { darkModeEnabledState = it }
}
