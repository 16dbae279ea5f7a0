/*
 * Reports an API failure on the activity's loading dialog, and passes the message along only when
 * it has visible text.
 */
package app.feedback

import com.sylato.rmt.settings.feedback.FeedbackActivity

class ApiFailHandler(
    val activity: FeedbackActivity
) : (String) -> Unit {
    override fun invoke(apiFailMsg: String) {
        // A blank or whitespace-only message becomes null, so the dialog fails with no argument.
        val message = apiFailMsg.takeIf { it.isNotBlank() }
        message?.let {
            activity.loadingDialog.value.fail (apiFailMsg)
        } ?: run {
            activity.loadingDialog.value.fail ()
        }
    }

}
