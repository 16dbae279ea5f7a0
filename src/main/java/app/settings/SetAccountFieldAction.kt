/*
 * Draft mutator that writes the captured string into the draft's desc field and leaves other
 * fields unchanged.
 */
package app.settings

import com.sylato.rmt.settings.SettingsViewModel

class SetAccountFieldAction(
    private val value: String
) : (SettingsViewModel.UserInfoDraft) -> Unit {
    override fun invoke(draft: SettingsViewModel.UserInfoDraft) {
        draft.desc = value
    }
}
