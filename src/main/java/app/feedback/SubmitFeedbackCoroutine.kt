/*
 * Sends the feedback text, contact details and media info to the server, then emits exactly one
 * Bundle into the LiveData scope. The Bundle is a success bundle, a failure bundle with the
 * server's message, or a failure bundle with the exception's message.
 */
package app.feedback

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.log2.AppUtils
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.settings.feedback.FeedbackViewModel

suspend fun submitFeedbackCoroutine (
    coroutine: LiveDataScope<Bundle>,
    realPath: String?,
    replyContent: String,
    userAgent: String,
    viewModel: FeedbackViewModel
) {
    coroutine.run {
        // Any Exception from the request is caught here, so execution always reaches the single
        // emit at the end.
        val result: Bundle = try {
            // realPath is passed as medias_info and may be null; onResult only logs the status and
            // message.
            val response = AppRepository.getMainService().submitFeedbackInfo(content = replyContent, contactDetails = userAgent, medias_info = realPath).onResult {
                AppUtils.log(null, "onResult stat:$stat -- msg:$msg", 1)
            }
            if (ApiResponse.isSuccess(response)) {
                viewModel.buildSuccessBundle { }
            } else {
                viewModel.buildFailureBundle {
                    // The server's msg goes under s_api_msg_key, so the failure bundle carries the
                    // reason given by the server.
                    putString ("s_api_msg_key", response.msg)
                }
            }
        } catch (ex: Exception) {
            viewModel.buildFailureBundle {
                // An exception is told apart from an API failure by its key,
                // s_app_exception_msg_key, and its message may be null.
                putString ("s_app_exception_msg_key", ex.message)
            }
        }
        return@run emit (result)
    }
}
