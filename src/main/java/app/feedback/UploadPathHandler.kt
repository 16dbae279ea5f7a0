/*
 * Starts an image upload for one pending local path in the feedback category. Its callback records
 * the result and may submit the feedback.
 */
package app.feedback

import android.net.Uri
import android.os.Bundle
import com.sylato.rmt.settings.feedback.FeedbackActivity

class UploadPathHandler(
    val activity: FeedbackActivity,
    val bundle: Bundle
) : (String) -> Unit {
    override fun invoke(waitUploadPath: String) {
        // The raw path string is also handed to the callback, so the upload's result is stored
        // under this same path.
        activity.mediaPresent.startUpload (Uri.parse(waitUploadPath), "image", "feedback", FeedbackUploadCallback(activity, waitUploadPath, bundle))
    }
}
