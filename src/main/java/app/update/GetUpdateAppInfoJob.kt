/*
 * Requests update info from the main service and emits one Bundle into the LiveData scope, built
 * by the view model as a success or error result.
 */
package app.update

import android.os.Bundle
import android.webkit.URLUtil
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.download.UpdateAppViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository

class GetUpdateAppInfoJob(private val viewModel: UpdateAppViewModel) {
    suspend fun run(scope: LiveDataScope<Bundle>) {
        val bundle = runCatching {
            val result = AppRepository.getMainService().getUpdateAppInfo()
            if (ApiResponse.isSuccess(result)) {
                val tmp = result.data
                // The update object is kept only when its url is valid and the server version is
                // newer; otherwise the success result carries no update.
                val success = if (URLUtil.isValidUrl(tmp?.url) && viewModel.isServerVersionNewer(tmp?.version)) tmp else null
                if (success == null) {
                    viewModel.buildSuccessResult()
                } else {
                    viewModel.buildSuccessResult { putParcelable("p_update_obj_key", success) }
                }
            } else {
                viewModel.buildErrorResult { putString("s_api_msg_key", result.msg) }
            }
        }.getOrNull()
        // An exception inside runCatching becomes an empty error result, so one is still emitted.
        scope.emit(bundle ?: viewModel.buildErrorResult {})
    }
}
