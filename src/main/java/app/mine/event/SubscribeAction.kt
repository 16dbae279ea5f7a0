/*
 * Runs a follow or unfollow for an author when invoked. It picks the URL from the model and starts
 * subStateChangeCoroutine on the IO dispatcher inside a liveData builder. It then observes the
 * result with the toolbar's lifecycle owner.
 */
package app.mine.event

import androidx.lifecycle.liveData
import app.log2.logValue
import app.log2.logWarn
import com.sylato.rmt.repository.PersonalAuthorInfoModel
import kotlinx.coroutines.Dispatchers

/**
 * 用户订阅操作
 */
class SubscribeAction(
    private val isFollow: Boolean,
    private val model: PersonalAuthorInfoModel,
    private val holder: PersonalActToolbar
) : (() -> Unit) {

    override fun invoke() {
        val requestUrl =
            if (isFollow) model.followUrl
            else model.unFollowUrl
        // With no URL for the chosen direction, only a warning is logged and no request is made.
        if (requestUrl == null) {
            logWarn(msg = "doUserSub: followUrl is null")
            return
        }
        logValue(msg = "update userSubResultData value isSub: $isFollow")
        val viewModel = holder.mActViewModel
        val uid = model.uid
        // The liveData block starts only once it has an active observer, so the observe call below
        // is what triggers the request.
        val userSubLiveData = liveData(Dispatchers.IO) {
            // A null uid is sent as an empty string.
            subStateChangeCoroutine(viewModel, isFollow, uid.orEmpty(), requestUrl)
        }
        userSubLiveData.observe(holder.mLifecycleOwner, EmptyBundleObserver.instance)
    }

}
