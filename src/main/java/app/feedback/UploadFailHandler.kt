/*
 * Fails the activity's loading dialog on an upload error and drops the message it receives.
 */
package app.feedback

import com.sylato.rmt.settings.feedback.FeedbackActivity

class UploadFailHandler(
    val activity: FeedbackActivity
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        activity.loadingDialog.value.fail ()
    }

}
