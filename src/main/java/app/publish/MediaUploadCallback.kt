/*
 * Handles the outcome of one media upload. It stores the server response under the media URI and
 * then asks the activity to submit the post with the saved bundle. A null result marks the loading
 * dialog as failed.
 */
package app.publish

import android.net.Uri
import android.os.Bundle
import app.log2.logD
import c.q.a.upload.media.MediaUploader
import com.sylato.rmt.publish.PublishPostActivity

class MediaUploadCallback(
    private val activity: PublishPostActivity,
    private val takeMediaUri: Uri,
    private val bundle: Bundle?) : MediaUploader.UploadCallback {

    override fun onReceiveValue(resultValue: Bundle?) {
        // Holding the activity's lock makes concurrent results store their values and trigger
        // submission one at a time.
        synchronized(activity.lock) {
            logD(msg = "AddMediaEvidence $takeMediaUri \n resultValue: $resultValue")
            if (resultValue != null) {
                val responseData = resultValue.getString("s_upload_api_response_data_key")
                // If a non-null result lacks the response key, nothing happens: no value is stored
                // and the dialog keeps its state.
                if (responseData != null) {
                    logD(msg = "success__：$responseData")
                    activity.mediaManager.putResult(takeMediaUri.toString(), responseData)
                    activity.submitToServer(bundle)
                }
            } else {
                activity.loadingDialog.fail()
            }
        }
    }
}
