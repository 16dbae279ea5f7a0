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
        // Updates the in-memory cache too (the video player reads it), so the new choice applies at once.
        SettingsDefaults.autoPlayType = id
        activity.loadItems()
    }
}
