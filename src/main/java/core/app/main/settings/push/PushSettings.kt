package core.app.main.settings.push

import app.launcher.LaunchPrefs
import app.settings2.SettingsStore

/**
 * The push switch of the settings screen. Never set, it follows the privacy choice: on once the
 * user agreed.
 */
object PushSettings {
    val isPushEnable: Boolean
        get() = SettingsStore().getPreferences().getBoolean(
            "push_enable_key",
            LaunchPrefs().getSharedPreferences().getInt("has_select_merely_browsing_flag_key", 0) != 0
        )
}
