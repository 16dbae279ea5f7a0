/*
 * Fetches the next page of a video flow from the repository and reports the outcome on the event
 * bus keyed by the request tag. The network call and bundle building run in the caller's coroutine
 * context, while each post is launched on Dispatchers.Main in the view model's scope. A success
 * stores the next page URL on the view model; a non-success response or a thrown exception posts a
 * failure bundle instead. In every outcome isLoadingNext is reset to false.
 */
package app.comment.ui.action

import com.sylato.rmt.repository.ApiResponse
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.log2.AppUtils
import common.bus.EventBus
import com.sylato.rmt.detail.flow.VideoFlowViewModel
import com.sylato.rmt.repository.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadNextFlowJob(
    private val apiUrl: String,
    private val viewModel: VideoFlowViewModel,
    private val requestTag: String,
) {
    suspend fun run() {
        AppUtils.logD(msg = "VideoFlow in loadNextVideoFlowData apiUrl: $apiUrl")
        runCatching {
            AppRepository.mainService.getNewsList(
                apiUrl,
                viewModel.buildCacheHeaders(true),
            ).let { response -> if (ApiResponse.isSuccess(response)) response.run {
                val bundle = viewModel.buildResultBundle(this, requestTag, hasHeader = false, isLoadNext = true)
                // The next URL is stored before the main-thread post is queued; a missing key
                // stores null.
                viewModel.apiNextUrl = bundle.getString("s_next_url_key")
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    //回调逻辑
                    requestTag.postFinishLoadNext(bundle)
                }
            } else run {
                val bundle = viewModel.buildFailureBundle()
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    //回调逻辑
                    requestTag.postFinishLoadNext(bundle)
                }
            } }
        }
            .getOrNull()
            ?.let { _ ->
                AppUtils.logD(msg = "VideoFlow loadNextVideoFlowData in onResult")
                // Both branches above end in a launched Job, so this result is non-null whenever
                // nothing was thrown.
                viewModel.isLoadingNext.set(false)
            }
            ?: run {
                // Reached only when runCatching caught an exception, from the request or from
                // building the result bundle.
                val bundle = viewModel.buildFailureBundle()
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    //回调逻辑
                    requestTag.postFinishLoadNext(bundle)
                }
                viewModel.isLoadingNext.set(false)
            }
    }

    /**
     * The receiver string picks the event bus; the event type goes in under the FlowEventType
     * simple name, then any result entries are merged in.
     */
    private fun String.postFinishLoadNext(bundle: Bundle?) {
        val eventType = FlowEventType.FinishLoadNext
        val eventBus = EventBus.get(this)
        val bundle1 = Bundle()
        // Result entries are merged after this, so a result key equal to the simple name would
        // replace the event type.
        bundle1.putString(FlowEventType::class.simpleName, eventType.name)
        bundle?.run {
            bundle1.putAll(this)
        }
        AppUtils.logD(
            msg = "ViewEventExtension -> postEvent key: ${FlowEventType::class.simpleName} - value: ${eventType.name}"
        )
        AppUtils.logD(msg = "ViewEventExtension -> to receiverUi identity $this ")
        eventBus.post(bundle1)
    }
}
