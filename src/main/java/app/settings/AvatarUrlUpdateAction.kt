/*
 * Pushes a new avatar URI into the settings row keyed by the avatar text, as a string under the
 * icon URL key.
 */
package app.settings

import android.net.Uri
import android.os.Bundle
import com.szpmc.rmt.R
import com.sylato.rmt.settings.SettingsActivity

internal class AvatarUrlUpdateAction(
    private val activity: SettingsActivity,
    private val avatarUri: Uri
) : () -> Unit {
    override fun invoke() {
        // Nothing happens if the activity has no adapter yet.
        activity.adapter?.updateItemData(
            R.string.settings_avatar_text,
            Bundle().apply { putString("s_item_icon_url_key", avatarUri.toString()) }
        )
    }
}
