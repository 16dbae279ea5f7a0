/*
 * Runs the like or unlike request for one post and emits a single result bundle into a LiveData
 * builder. The view model's success or failure builder makes the bundle.
 */
package app.discussion.post

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.comment.ui.HistoryStore
import com.sylato.rmt.discussion.DiscussionPostListViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.MainService

// 点赞状态 LiveData 内部执行者 (封装 API 和回调工厂)
class LikeStateLiveDataCoroutine(
    private val postId: String,
    private val like: Boolean,
    private val viewModel2: DiscussionPostListViewModel,
    private val favKey: String
) {
    /**
     * 接口调用并 emit 结果
     */
    suspend fun load(liveDataScope: LiveDataScope<Bundle?>) {
        // Any exception from the call becomes a failed response, so load still reaches its one
        // emit.
        val apiResponse = runCatching {
            val apiService: MainService = AppRepository.mainService
            apiService.sendFavOrUnFav(favKey)
        }.getOrElse { ApiResponse.createFail(it) }
        
        // Local like history for the post is updated only after the server accepted the change.
        val result = if (ApiResponse.isSuccess(apiResponse)) {
            // 更新成功，更新历史记录缓存
            HistoryStore().setLikeHistory(postId, like)
            viewModel2.buildSuccessBundle()
        } else {
            viewModel2.buildFailureBundle()
        }
        liveDataScope.emit(result)
    }
}
