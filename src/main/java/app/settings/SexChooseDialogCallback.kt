/*
 * Turns a sex pick from a list dialog into an uploadAvatar call, passing a row-text update and a
 * draft update keyed by the picked index.
 */
package app.settings

import com.afollestad.materialdialogs.MaterialDialog
import app.log2.AppUtils
import com.sylato.rmt.settings.SettingsActivity

internal class SexChooseDialogCallback(
    private val activity: SettingsActivity
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, charSequence: CharSequence) {
        AppUtils.log(null, "showSexChooseDialog index: $index text: $charSequence", 1)
        activity.uploadAvatar(
            SexTextUpdateAction(activity, charSequence),
            null,
            AccountIndexUpdateAction(index)
        )
    }
}
