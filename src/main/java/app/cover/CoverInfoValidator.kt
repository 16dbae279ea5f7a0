/*
 * Treats a cover response as valid only when it reports success and CoverModel.isOk accepts its
 * data.
 */
package app.cover

import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.CoverModel

class CoverInfoValidator(private val response: ApiResponse<CoverModel>) {

    fun isValid(): Boolean {
        if (ApiResponse.isSuccess(response)) {
            return CoverModel.isOk(response.data)
        }

        return false
    }
}
