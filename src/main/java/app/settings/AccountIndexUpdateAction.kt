/*
 * Writes a chosen list position into a user info draft.
 */
package app.settings

import com.sylato.rmt.settings.SettingsViewModel

internal class AccountIndexUpdateAction(
    private val index: Int
) : (SettingsViewModel.UserInfoDraft) -> Unit {
    override fun invoke(draft: SettingsViewModel.UserInfoDraft) {
        // Position 0 is stored as "1" and position 1 as "2".
        draft.apply { sex = (index + 1).toString() }
    }
}
