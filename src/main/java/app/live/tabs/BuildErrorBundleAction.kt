/*
 * Copies the response message into a bundle under s_api_msg_key; a null response stores a null
 * string.
 */
package app.live.tabs

import android.os.Bundle
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.LiveDataModel

class BuildErrorBundleAction(private val r: ApiResponse<LiveDataModel>?) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("s_api_msg_key", r?.msg)
    }
}
