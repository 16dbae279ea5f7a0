/*
 * Fetches the app config for one key and saves it locally when it is usable. It then emits one
 * bundle to the LiveData scope: the view model's success result, or its error result carrying the
 * response message.
 */
package app.cover

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.cover.CoverViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppConfigModel
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.local.AppConfigPreference

class AppConfigFetcher(
    private val scope: LiveDataScope<Bundle>,
    private val appKey: String,
    private val viewModel: CoverViewModel
) {

    suspend fun fetch() {
        val response = try {
            AppRepository.mainService.getAppConfigData(appKey)
        } catch ( e: Throwable) {
            ApiResponse.createFail(e)
        }

        val appConfig = response.data
        val appId = appConfig?.appId

        val result: Bundle?

        // The config is kept only when both the app id and the API host are present
        result = if (appId.isNullOrEmpty() || appConfig?.apiHost.isNullOrEmpty()) {
            null
        } else {
            // The !! holds because a null config makes appId null, which takes the first branch.
            AppConfigPreference().setAppConfig(appConfig!!)
            viewModel.buildSuccessResult()
        }

        scope.emit(result ?: viewModel.buildErrorResult(AppConfigErrorResult(response)))
    }

    /**
     * Adds the response message to the error bundle under s_api_msg_key; a null message is stored
     * as null.
     */
    class AppConfigErrorResult(private val response: ApiResponse<AppConfigModel>) : (Bundle) -> Unit {

        override fun invoke(target: Bundle) {
            target.putString("s_api_msg_key", response.msg)
        }
    }
}
