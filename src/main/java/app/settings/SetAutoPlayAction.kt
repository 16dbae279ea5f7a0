package app.settings

import app.settings2.SettingsDefaults
import app.settings2.SharedPreferencesHolder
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
        // Updates the in-memory default too, so loadItems sees the new choice at once.
        SettingsDefaults.DEFAULT_VIDEO_AUTOMATIC_PLAY_VALUE = id
        activity.loadItems()
    }
}
