/*
 * Sends the delete-comment request and emits exactly one success or failure Bundle, built by the
 * view model with a message under s_api_msg_key.
 */
package app.comment.ui

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.detail.CommentDetailViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository

internal class DeleteCommentFlow(
    private val apiUrl: String,
    private val commentId: String,
    private val viewModel: CommentDetailViewModel
) {
    suspend fun emitResult(dataScope: LiveDataScope<Bundle>) {
        // runCatching turns a thrown request error into null, which leads to the failure branch.
        val response = runCatching { AppRepository.getMainService().deleteComment(apiUrl, commentId) }.getOrNull()
        dataScope.emit(
            response?.takeIf { ApiResponse.isSuccess(it) }?.let {
                viewModel.buildSuccessBundle {
                    val msg = RmtApplication.instance.getString(R.string.post_delete_success_msg_txt)
                    putString("s_api_msg_key", msg)
                }
            } ?: viewModel.buildFailureBundle {
                // Prefers the server's message and falls back to the local failure text when there
                // is no response or no message.
                val msg = response?.msg ?: RmtApplication.instance.getString(R.string.post_delete_fail_msg_txt)
                putString("s_api_msg_key", msg)
            }
        )
    }
}
