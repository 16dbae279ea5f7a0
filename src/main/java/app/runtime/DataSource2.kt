package app.runtime

import android.os.Bundle
import com.sylato.rmt.repository.ApiResponse

/**
 * One API request and what is done with its answer. The runner is called once, on the first
 * awaitResponse or load; a throw or a null answer becomes ApiResponse.createFail. load builds the
 * result bundle (b_response_state_key, s_api_stat_key, s_api_msg_key) and, when the answer is a
 * success, hands it to each action in the order they were added; an action reads the answer
 * with awaitResponse and puts what it needs into the bundle.
 */
class DataSource2<T>(private val runner: suspend () -> ApiResponse<T>?) {

    private val actions = ArrayList<suspend (Bundle) -> Unit>()

    private var response: ApiResponse<T>? = null

    fun addAction(action: suspend (Bundle) -> Unit) {
        actions.add(action)
    }

    suspend fun awaitResponse(): ApiResponse<T> {
        // The answer is kept after the first call, failures included, so later calls reuse it.
        response?.let { return it }
        val result = runCatching { runner() }.getOrElse { ApiResponse.createFail(it) }
            ?: ApiResponse.createFail(IllegalStateException("empty response"))
        response = result
        return result
    }

    suspend fun load(): Bundle {
        val result = awaitResponse()
        val bundle = Bundle()
        val success = ApiResponse.isSuccess(result)
        bundle.putBoolean("b_response_state_key", success)
        // stat and msg are put even on failure, for the caller to show.
        bundle.putString("s_api_stat_key", result.stat)
        bundle.putString("s_api_msg_key", result.msg)
        if (success) {
            // Actions run one at a time, in the order added, on the same bundle; a throw stops the
            // rest.
            for (action in actions) {
                action(bundle)
            }
        }
        return bundle
    }
}
