/*
 * Loads the first page of a video flow list as a suspend block for a LiveData builder. It fetches
 * the list with cache headers from the view model and emits one Bundle each run. A success becomes
 * a result bundle built by the view model. A failed response, or any thrown error, becomes a
 * failure bundle instead.
 */
package app.comment.ui.action

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.detail.flow.VideoFlowViewModel
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.local.VideoPagerPreference
import com.sylato.rmt.repository.ApiResponse

class LoadFirstVideoFlowCoroutine(
    val listUrl: String,
    val viewModel: VideoFlowViewModel,
    val isRefresh: Boolean,
    val sourceId: String,
    val forceReload: Boolean,
) : suspend (LiveDataScope<Bundle>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Bundle>) = invokeSuspend(scope)

    private suspend fun invokeSuspend(scope: LiveDataScope<Bundle>) {
        try {
            val response = AppRepository.getMainService().getNewsList(
                listUrl,
                viewModel.buildCacheHeaders(isRefresh))

            // When isRefresh is set, stored comment counts are cleared before the result bundle is
            // built.
            if (ApiResponse.isSuccess(response)) response.let {
                if (isRefresh) {
                    VideoPagerPreference().clearCommentCount()
                }
                val result = viewModel.buildResultBundle(
                    response = it,
                    receiverId = sourceId,
                    hasHeader = forceReload,
                    isLoadNext = false
                )
                // The next-page URL is stored on the view model before emitting, so a later
                // load-next request can use it; it may be null.
                viewModel.apiNextUrl = result.getString("s_next_url_key")
                scope.emit(result)
            } else response.let {
                scope.emit(viewModel.buildFailureBundle {
                    // Only a failed response passes its message to the failure bundle; a thrown
                    // error emits one without it.
                    putString("b_response_state_key", it.msg)
                })
            }

        } catch (e: Throwable) {
            scope.emit(viewModel.buildFailureBundle())
            e.printStackTrace()
        }
    }
}
