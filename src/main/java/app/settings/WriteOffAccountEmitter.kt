/*
 * Calls the write-off endpoint and emits one Bundle into a LiveData scope describing the outcome.
 * The view model builds the success and failure bundles; the response message is added only when a
 * request was actually made.
 */
package app.settings

import android.os.Bundle
import android.webkit.URLUtil
import androidx.lifecycle.LiveDataScope
import app.upload.NetworkUtils
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.MainService
import com.sylato.rmt.settings.WriteOffViewModel

class WriteOffAccountEmitter(
    private val viewModel: WriteOffViewModel
) {
    suspend fun emitWriteOffResult(emitter: LiveDataScope<Bundle>) {
        try {
            val writeOffApi = ApiCommonManager.getInstance().writeOffApi
            // No network or an invalid write-off URL emits a bare failure bundle without calling
            // the service.
            if (NetworkUtils.isNetworkAvailable(RmtApplication.getInstance())
                && URLUtil.isValidUrl(writeOffApi)
            ) {
                val service: MainService = AppRepository.getMainService()
                val apiResponse: ApiResponse<*> = service.writeOffAccount()
                emitter.emit(
                    (if (ApiResponse.isSuccess(apiResponse))
                        viewModel.buildSuccessBundle()
                    else
                        viewModel.buildFailureBundle())
                        .apply { putString("s_api_msg_key", apiResponse.msg) }
                )
            } else {
                emitter.emit(viewModel.buildFailureBundle())
            }
        } catch (unused: Throwable) {
            // Any Throwable raised in the try block ends as a failure bundle.
            emitter.emit(viewModel.buildFailureBundle())
        }
    }
}
