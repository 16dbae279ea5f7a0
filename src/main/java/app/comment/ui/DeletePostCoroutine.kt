/*
 * Deletes a post through the main service and emits one result bundle into the LiveData scope. The
 * bundle holds a success flag, a message for the user and, on success, the deleted post's id.
 */
package app.comment.ui

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository

suspend fun LiveDataScope<Bundle>.deletePost(apiUrl: String) {
    val rB = Bundle()
    val response = try {
        AppRepository.getMainService().deletePost(apiUrl)
    } catch (e: Throwable) {
        null
    }

    when {
        response == null -> {
            rB.putBoolean("b_response_success_key", false)
            rB.putString(
                "s_api_msg_key",
                RmtApplication.instance.getString(R.string.post_delete_fail_msg_txt)
            )
        }

        ApiResponse.isSuccess(response) -> {
            rB.putBoolean("b_response_success_key", true)
            rB.putString(
                "s_api_msg_key",
                RmtApplication.instance.getString(R.string.post_delete_success_msg_txt)
            )
            rB.putString("s_deleted_post_id_key", response.data?.postId)
        }

        else -> {
            rB.putBoolean("b_response_success_key", false)
            rB.putString(
                "s_api_msg_key",
                response.msg?.takeIf { it.isNotBlank() }
                    ?: RmtApplication.instance.getString(R.string.post_delete_fail_msg_txt)
            )
        }
    }

    emit(rB)
}
