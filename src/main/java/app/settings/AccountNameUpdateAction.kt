/*
 * Writes a fixed account name into a draft's icon field when invoked.
 */
package app.settings

import com.sylato.rmt.settings.SettingsViewModel

internal class AccountNameUpdateAction(
    private val accountName: String
) : (SettingsViewModel.UserInfoDraft) -> Unit {
    override fun invoke(draft: SettingsViewModel.UserInfoDraft) {
        draft.apply { icon = accountName }
    }
}
