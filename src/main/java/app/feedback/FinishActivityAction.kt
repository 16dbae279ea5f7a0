/*
 * A no-argument callback that closes the feedback activity when invoked.
 */
package app.feedback

import com.sylato.rmt.settings.feedback.FeedbackActivity

class FinishActivityAction(
    val activity: FeedbackActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }

}
