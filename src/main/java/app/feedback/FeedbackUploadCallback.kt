/*
 * Handles the result of one media upload. It records the server response under the upload's path
 * in the activity's pendingTasks, and once isAllEmpty reports true it submits the feedback with
 * the saved event bundle.
 */
package app.feedback

import android.os.Bundle
import c.q.a.upload.media.MediaUploader
import com.sylato.rmt.settings.feedback.FeedbackActivity

class FeedbackUploadCallback(
    val activity: FeedbackActivity,
    val uploadPath: String,
    val eventValue: Bundle
) : MediaUploader.UploadCallback {
    override fun onReceiveValue(value: Bundle?) {
        val data = value?.getString("s_upload_api_response_data_key")
        // A missing bundle or response key fails the loading dialog and records nothing, so no
        // submit is started from this upload.
        if (data != null) {
            activity.pendingTasks.putResult (uploadPath, data)
            // Submit once every pending upload has returned its result
            if (activity.pendingTasks.isAllEmpty ()) {
                activity.submitFeedback(eventValue)
            }
        } else {
            activity.loadingDialog.value.fail ()
        }
    }
}
