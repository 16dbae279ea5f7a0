/*
 * Fetches one discussion tab's data and emits one Bundle per call. A null or empty tab id, a
 * failed request or null data all yield a failure bundle. Otherwise a success bundle carries the
 * list, the intro model and whether the tab is subscribed, under the keys the intro binder reads.
 */
package app.discussion.post

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.subscription.content.SubscriptionContentType
import app.subscription.edit.UserSubscriptionRepository
import com.sylato.rmt.discussion.DiscussionViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository

internal suspend fun LiveDataScope<Bundle>.loadDiscussionTabData(
    tabId: String?,
    viewModel: DiscussionViewModel,
    discussionId: String?
) {
    if (tabId.isNullOrEmpty()) {
        emit(viewModel.buildFailureBundle())
        return
    }

    // A thrown exception becomes a fail response, so the single emit below still runs.
    val response = runCatching {
        AppRepository.getMainService().getDiscussionTabListData(discussionId = tabId)
    }.getOrElse { ApiResponse.createFail(it) }

    // Stays a fail result when the request fails or returns null data, so observers then receive
    // a fail result.
    var result: Bundle = viewModel.buildFailureBundle()
    response.onSuccess {
        // Null data leaves the failure bundle in place.
        val data = this.data ?: return@onSuccess
        result = viewModel.buildSuccessBundle {
            // The receiver id is discussionId, while the request and the subscription check use
            // tabId.
            putString("s_item_event_receiver_id_key", discussionId)
            putParcelableArrayList("pa_tab_item_list", data.list)
            putParcelable("p_intro_info_model", data.introInfo)
            putBoolean(
                "b_has_subscribed_btn_key",
                UserSubscriptionRepository(SubscriptionContentType.Discussions).isSubscribed(tabId)
            )
        }
    }
    emit(result)
}
