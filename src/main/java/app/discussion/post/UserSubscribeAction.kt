/*
 * Picks the follow or unfollow URL from the post and runs the request in a LiveData built on the
 * IO dispatcher. Results go to a PostSubscribeObserver.
 */
package app.discussion.post

import android.os.Bundle
import androidx.lifecycle.liveData
import app.log2.AppUtils
import com.sylato.rmt.repository.DiscussionPostModel
import kotlinx.coroutines.Dispatchers

// 根据订阅状态请求关注或取消关注接口，并观察请求结果
class UserSubscribeAction(
    private val subscribed: Boolean,
    private val post: DiscussionPostModel,
    private val presenter: DiscussionPostItemHelper
) : () -> Unit {
    override fun invoke() {
        val followUrl = if (subscribed) post.followUrl else post.unFollowUrl
        // A missing URL is logged and no request is made.
        if (followUrl == null) {
            AppUtils.logWithThrowable(null, "doUserSub: followUrl is null", null, 5)
        } else {
            AppUtils.logMessage(null, "update userSubResultData value isSub: $subscribed", 1)
            
            // LiveData 封装在 Action 内部
            val subResultData = liveData<Bundle?>(Dispatchers.IO) {
                SubStateLiveDataCoroutine(subscribed, presenter.discussionViewModel, followUrl, null).load(this)
            }
            // Each invoke makes a new LiveData, and its builder block runs once it is observed
            // while the lifecycle owner is active.
            subResultData.observe(presenter.lifecycleOwner, PostSubscribeObserver(presenter, post, subscribed))
        }
    }
}
