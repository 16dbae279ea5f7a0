/*
 * Starts a new SettingsActivity whose intent, built by createIntent, selects the ACCOUNT settings
 * type.
 */
package app.settings

import com.sylato.rmt.settings.SettingsActivity

/**
 * 加载账号设置
 */
class OpenAccountSettingsAction(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            SettingsActivity.createIntent(activity, SettingsActivity.SettingsType.ACCOUNT)
        )
    }
}
