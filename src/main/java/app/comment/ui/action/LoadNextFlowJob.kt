package app.comment.ui.action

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
    /**
     * Loads the next page of the video flow and always posts a FinishLoadNext event on the main
     * thread, success or not, so the UI can stop its loading state.
     */
    suspend fun run() {
        AppUtils.logD(msg = "VideoFlow in loadNextVideoFlowData apiUrl: $apiUrl")
        runCatching {
            AppRepository.mainService.getNewsList(
                apiUrl,
                VideoFlowViewModel.buildCacheHeaders(viewModel, isNextFlag = true),
            ).onSuccess {
                val bundle = viewModel.buildResultBundle(this, requestTag, isInit = false, isNext = true)
                // The next page URL is taken from the parsed bundle; a missing key stores null in
                // apiNextUrl.
                viewModel.apiNextUrl = bundle.getString("s_next_url_key")
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    //回调逻辑
                    requestTag.postFinishLoadNext(bundle)
                }
            }.onFail {
                val bundle = viewModel.createBundle()
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    //回调逻辑
                    requestTag.postFinishLoadNext(bundle)
                }
            }
        }
            .getOrNull()
            ?.onResult { _ ->
                AppUtils.logD(msg = "VideoFlow loadNextVideoFlowData in onResult")
                viewModel.isLoadingNext.set(false)
            }
            ?: run {
                val bundle = viewModel.createBundle()
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    //回调逻辑
                    requestTag.postFinishLoadNext(bundle)
                }
                viewModel.isLoadingNext.set(false)
            }
    }

    /**
     * The receiver string picks the event bus; the event type goes in under the FlowViewEvent
     * simple name, then any result entries are merged in.
     */
    private fun String.postFinishLoadNext(bundle: Bundle?) {
        val eventType = FlowViewEvent.FinishLoadNext
        val eventBus = EventBus.get(this)
        val bundle1 = Bundle()
        bundle1.putString(FlowViewEvent::class.simpleName, eventType.name)
        bundle?.run {
            bundle1.putAll(this)
        }
        AppUtils.logD(
            msg = "ViewEventExtension -> postEvent key: ${FlowViewEvent::class.simpleName} - value: ${eventType.name}"
        )
        AppUtils.logD(msg = "ViewEventExtension -> to receiverUi identity $this ")
        eventBus.post(bundle1)
    }
}
