/*
 * Deletes one comment by id through the main service and emits true on a success response, or
 * false on a fail response or a thrown exception.
 */
package app.mine.interactive

import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository

/**
 * @Function : 删除评论
 */
class DeleteCommentCoroutine(
    private val commentId: String
) {

    /**
     * 删除评论
     */
    suspend fun deleteComment(data: LiveDataScope<Boolean>) {
        runCatching {
            AppRepository.mainService.deleteUserCommentData(idString = commentId)
        }.getOrElse {
            // Turning exceptions into a fail response means the caller gets false instead of the
            // exception.
            ApiResponse.createFail(it)
        }.let {
            var result = false
            it.onSuccess {
                result = true
            }.onFail {
                result = false
            }
            data.emit(result)
        }
    }
}
