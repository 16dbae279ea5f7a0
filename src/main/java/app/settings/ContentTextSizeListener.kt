/*
 * Saves a chosen content text size to shared preferences and to SettingsDefaults, using the
 * selected model's id as the size. The single shared instance acts as a select callback.
 */
package app.settings

import app.settings2.SettingsDefaults
import app.settings2.SharedPreferencesProvider
import com.sylato.rmt.ui.dialog.CommonSelectModel

class ContentTextSizeListener private constructor() : (CommonSelectModel) -> Unit {
    override fun invoke(model: CommonSelectModel) {
        val position = model.id
        // The lazy value is read at once, so the provider is invoked on every selection.
        val preferences =
            lazy(SharedPreferencesProvider.instance).value
        preferences.edit()
            .putInt("content_text_size_key", position)
            .apply()
        // The position is also mirrored into SettingsDefaults.contentTextSize.
        SettingsDefaults.contentTextSize = position
    }

    companion object {
        val instance = ContentTextSizeListener()
    }
}
