/*
 * Draft mutator that copies the captured string into the draft's username and touches nothing
 * else.
 */
package app.settings

import com.sylato.rmt.settings.SettingsViewModel

class SetAccountAction(
    private val value: String
) : (SettingsViewModel.UserInfoDraft) -> Unit {
    override fun invoke(draft: SettingsViewModel.UserInfoDraft) {
        draft.username = value
    }
}
