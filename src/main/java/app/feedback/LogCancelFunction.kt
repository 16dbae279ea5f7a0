/*
 * Logs a fixed cancel message for the feedback holder and ignores its string argument.
 */
package app.feedback

import app.log2.AppUtils

object LogCancelFunction : (String) -> Unit {
    override fun invoke(p1: String) {
        AppUtils.log(null, "feedback --> FeedbackViewBindingHolder mayBeCancel", 1)
    }
}
