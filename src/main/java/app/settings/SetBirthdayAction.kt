/*
 * A draft edit that writes the held birthday string into a user info draft.
 */
package app.settings

import com.sylato.rmt.settings.SettingsViewModel.UserInfoDraft

class SetBirthdayAction(
    private val value: String
) : (UserInfoDraft) -> Unit {
    override fun invoke(userInfoEdit: UserInfoDraft) {
        userInfoEdit.birthday = value
    }
}
