package app.comment.ui

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository

/**
 * 发送点赞/取消点赞请求并收集结果。
 * 输入参数: itemId、是否点赞、文章ID
 * 输出: 请求结果 Bundle
 */
class LikeRequestCollector(
    private val itemId: String,
    private val like: Boolean,
    private val articleId: String
) {
    suspend fun collect(scope: LiveDataScope<Bundle>) {
        val response = try {
            AppRepository.mainService
                .sendLikeOrUnlikeArticle(articleId, itemId)
        } catch (e: Throwable) {
            // Null here makes isSuccess report failure rather than letting the exception escape.
            null
        }
        // The like is recorded locally only once the server has taken it.
        if (ApiResponse.isSuccess(response)) HistoryStore().setLikeHistory(itemId, like)
        val data = Bundle().apply {
            putBoolean(
                "b_response_success_key",
                ApiResponse.isSuccess(response)
            )
        }
        scope.emit(data)
    }
}
