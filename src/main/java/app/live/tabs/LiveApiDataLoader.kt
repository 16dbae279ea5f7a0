/*
 * Fetches the live-page data for liveId and emits one Bundle into the LiveDataScope for each load,
 * whether the request succeeds or throws.
 */
package app.live.tabs

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.log2.AppUtils
import com.sylato.rmt.live.main.LiveViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.LiveDataModel

/**
 * description：获取直播页面数据请求
 */
class LiveApiDataLoader(private val liveId: String, private val liveViewModel: LiveViewModel) {

    suspend fun load(data: LiveDataScope<Bundle>) {
        var r: ApiResponse<LiveDataModel>? = null
        // Any Throwable from the request is logged and swallowed, so r stays null and the finally
        // block still emits.
        try {
            r = AppRepository.mainService.getLiveData(liveId)
        } catch (e: Throwable) {
            e.printStackTrace()
            AppUtils.log(msg = "getLiveApiData ${e.message}")
        } finally {
            // ApiResponse.isSuccess(r) picks the builder, and the action it gets fills in data or
            // msg from r.
            val bundle = if (ApiResponse.isSuccess(r)) {
                liveViewModel.buildSuccessBundle(BuildSuccessBundleAction(r))
            } else {
                liveViewModel.buildFailureBundle(BuildErrorBundleAction(r))
            }
            data.emit(bundle)
        }
    }
}
