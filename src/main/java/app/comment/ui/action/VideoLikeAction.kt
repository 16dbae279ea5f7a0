/*
 * Carries out a video like or unlike from the pager. invoke chooses the like or unlike URL from
 * params, and it stops if that URL or the detail pk is missing. It launches RecordLikeJob on the
 * IO dispatcher in the fragment's lifecycleScope. It applies LikeStateUpdater to the handler's
 * Bundle at once, then sends the request through favStateBlock inside an IO liveData observed by
 * VideoLikeObserver. The local update does not wait for either background task, so the screen
 * shows the new state before the server answers.
 */
package app.comment.ui.action

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import app.comment.ui.favStateBlock
import app.log2.logMessage
import app.log2.logWarning
import com.sylato.rmt.detail.UserAuthorizedActionViewModel
import com.sylato.rmt.detail.flow.VideoPagerEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoLikeAction(
    private val isLiked: Boolean,
    private val params: Bundle,
    private val eventHandler: VideoPagerEventHandler,
) : () -> Unit {
    override fun invoke() {
        val apiUrl = if (isLiked) {
            params.getString("s_like_api_url_key")
        } else {
            params.getString("s_unlike_api_url_key")
        }
        if (apiUrl == null) {
            logWarning(message = "doVideoLike: likeApiUrl is null")
            return
        }
        logMessage(message = "update likeResultData value isLiked: $isLiked")
        // A missing pk returns silently, after the URL was already checked and logged.
        val pk: String = params.getString("s_detail_pk_key") ?: return
        eventHandler.fragment.lifecycleScope.launch(Dispatchers.IO) {
            RecordLikeJob(eventHandler, pk, isLiked).run()
        }
        // The Bundle is updated before the request's outcome is known.
        eventHandler.updateBundle(LikeStateUpdater(isLiked))
        val authViewModel: UserAuthorizedActionViewModel =
            eventHandler.userAuthViewModel
        // The liveData block starts only once it is observed, which the observe call on the
        // fragment arranges.
        liveData(Dispatchers.IO) {
            favStateBlock(authViewModel, pk, isLiked, apiUrl)
        }.observe(eventHandler.fragment, VideoPagerEventHandler.VideoLikeObserver())
    }
}
