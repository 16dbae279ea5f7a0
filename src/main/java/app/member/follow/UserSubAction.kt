/*
 * Sends one follow or unfollow request for a member and hands the outcome to
 * SubscriptionResultObserver. A liveData block on the IO dispatcher makes the call and emits one
 * success or failure bundle built by the view model; the context's lifecycle owner observes it.
 */
package app.member.follow

import android.os.Bundle
import androidx.lifecycle.liveData
import app.log2.AppUtils
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.PersonalAuthorInfoModel
import kotlinx.coroutines.Dispatchers

/**
 * Follows (subscribed true) or unfollows a member through the author's follow/unfollow URL; the
 * result goes to SubscriptionResultObserver, which posts the new state on resultData.
 */
class UserSubAction(
    private val subscribed: Boolean,
    private val author: PersonalAuthorInfoModel,
    private val context: SubscribeContext
) : () -> Unit {
    override fun invoke() {
        val followUrl = if (subscribed) author.followUrl else author.unFollowUrl
        val uid = author.uid
        // Without a URL or uid there is nothing to send, so it logs and returns before any request
        // or emit.
        if (followUrl == null || uid == null) {
            AppUtils.logWithThrowable(null, "doUserSub: followUrl or uid is null", null, 5)
            return
        }
        liveData<Bundle>(Dispatchers.IO) {
            // A thrown exception becomes a failed response, so a network error still emits the
            // failure bundle and does not end the block.
            val response = runCatching {
                AppRepository.mainService.sendUserFollow(followUrl, uid)
            }.getOrElse { ApiResponse.createFail(it) }
            emit(
                if (ApiResponse.isSuccess(response)) context.viewModel.buildSuccessBundle()
                else context.viewModel.buildFailureBundle()
            )
        }.observe(context.lifecycleOwner, SubscriptionResultObserver(subscribed, context, author))
    }
}
