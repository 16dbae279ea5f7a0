/*
 * Runs the follow or unfollow request at the given URL and emits one result bundle into a LiveData
 * builder. The view model's success or failure helper builds that bundle.
 */
package app.discussion.post

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.log2.AppUtils
import com.sylato.rmt.discussion.DiscussionPostListViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.MainService

// 订阅状态 LiveData 内部执行者 (封装 API 和回调工厂)
class SubStateLiveDataCoroutine(
    private val isFollow: Boolean,
    private val viewModel: DiscussionPostListViewModel,
    private val followUrl: String,
    private val extraParam: String?
) {
    /**
     * 接口调用并 emit 结果
     */
    suspend fun load(liveDataScope: LiveDataScope<Bundle?>) {
        // An exception from the request is turned into a failed response, so a bundle is still
        // emitted.
        val apiResponse = runCatching {
            val apiService: MainService = AppRepository.mainService
            apiService.sendUserFollow(followUrl, extraParam)
        }.getOrElse { ApiResponse.createFail(it) }

        val result = if (ApiResponse.isSuccess(apiResponse)) {
            // On success only, this logs the follow state the request was made for.
            AppUtils.logMessage(null, "update userSubResultData value isSub: $isFollow", 1)
            viewModel.buildSuccessBundle()
        } else {
            viewModel.buildFailureBundle()
        }
        liveDataScope.emit(result)
    }
}
