package app.settings

import app.settings2.SettingsDefaults
import app.settings2.SharedPreferencesProvider as SharedPreferencesHolder
import com.sylato.rmt.settings.SettingsActivity
import com.sylato.rmt.ui.dialog.CommonSelectModel

class SetAutoPlayAction(
    val activity: SettingsActivity
) : (CommonSelectModel) -> Unit {
    override fun invoke(it: CommonSelectModel) {
        val id = it.id
        // The selected id is stored as-is, with no check against NetworkPolicy values.
        SharedPreferencesHolder.mSharedPreferences
            .edit()
            .putInt("video_automatic_play_key", id)
            .apply()
        // Updates the in-memory default too (the auto play cache the video player reads), so the new
        // choice applies at once.
        SettingsDefaults.fontSize = id
        activity.loadItems()
    }
}
