package app.settings2

/**
 * Each field starts null, which stands for no value assigned yet; callers must handle null.
 */
object SettingsDefaults {
    @JvmField
    var notifyEnabledState: Boolean? = null

    @JvmField
    var darkModeEnabledState: Boolean? = null

    @JvmField
    var versionCodeState: Int? = null

    @JvmField
    var fontSizeState: Int? = null
}
