/*
 * A suspendable loader that requests common API data from the URL AppUrlManager resolves for
 * "/base/common_api", returning the main service's response, which may be null.
 */
package app.launcher

import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.CommonApiModel
import com.sylato.rmt.repository.remote.AppUrlManager

class AppHostInitFlow : suspend () -> ApiResponse<CommonApiModel>? {

    override suspend fun invoke(): ApiResponse<CommonApiModel>? {
        return AppRepository.getMainService().getCommonApiData(AppUrlManager.getUrl("/base/common_api"));
    }
}
