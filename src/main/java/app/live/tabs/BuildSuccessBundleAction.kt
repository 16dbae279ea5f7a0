/*
 * Stores the response data as a Parcelable under p_live_api_data_key; a null response stores null.
 */
package app.live.tabs

import android.os.Bundle
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.LiveDataModel

class BuildSuccessBundleAction(private val r: ApiResponse<LiveDataModel>?) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("p_live_api_data_key", r?.data)
    }
}
