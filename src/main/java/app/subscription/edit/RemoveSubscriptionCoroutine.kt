/*
 * Sends the delete request for a comma-separated id string and emits exactly one Bundle into the
 * LiveData scope. A successful API response also removes those ids from the local News
 * subscription repository and yields the success bundle. An unsuccessful response yields a failure
 * bundle holding the API message, and a thrown exception yields one holding the exception message.
 */
package app.subscription.edit

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.subscription.content.SubscriptionContentType
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.SimpleDataModel
import com.sylato.rmt.subscription.user.UserSubViewModel

class RemoveSubscriptionCoroutine(
    private val apiUrl: String,
    private val blockIds: String,
    private val viewModel: UserSubViewModel
) {
    /**
     * Fills a failure bundle with the server's msg under "s_api_msg_key".
     */
    class ApiErrorBundleBuilder(private val response: ApiResponse<SimpleDataModel>) : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) {
            bundle.putString("s_api_msg_key", response.msg)
        }
    }

    class ExceptionBundleBuilder(private val result: Result<Bundle>) : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) {
            bundle.putString("s_app_exception_msg_key", result.exceptionOrNull()?.message)
        }
    }

    suspend fun removeSubscription(scope: LiveDataScope<Bundle>) {
        runCatching {
            val response = AppRepository.getMainService().addOrRemoveSubscription(apiUrl, blockIds)
            if (ApiResponse.isSuccess(response)) {
                // Local removal runs only after the server reports success, so a failed call
                // leaves local subscriptions untouched.
                UserSubscriptionRepository(SubscriptionContentType.News).removeSubscriptions(blockIds)
                viewModel.buildSuccessBundle()
            } else {
                viewModel.buildFailureBundle(ApiErrorBundleBuilder(response))
            }
        }.let { result ->
            result.getOrNull() ?: viewModel.buildFailureBundle(ExceptionBundleBuilder(result))
        }.also {
            scope.emit(it)
        }
    }
}
