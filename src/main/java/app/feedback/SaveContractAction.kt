/*
 * On a feedback result, stores the contact info in user preferences and shows success on the
 * loading dialog. The activity closes once the dialog runs its success callback.
 */
package app.feedback

import android.os.Bundle
import app.cache.UserInfoPrefsProvider
import app.log2.AppUtils
import com.sylato.rmt.settings.feedback.FeedbackActivity

class SaveContractAction(
    val contractInfo: String,
    val activity: FeedbackActivity
): (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
        // apply() writes in the background, so the success dialog does not wait for the disk
        // write.
        AppUtils.createLazy (UserInfoPrefsProvider).value.edit ().putString ("user_contract_info_key", contractInfo).apply ()
        activity.loadingDialog.value.success { FinishActivityAction(activity).invoke() }
    }

}
