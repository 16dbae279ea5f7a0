/*
 * Handles an extras bundle from the detail screen. Users without a stored id and token are sent to
 * authorization. Others either open the report page in a browser, or run the delete request on the
 * IO dispatcher and pass its result to NewsDeleteObserver.
 */
package app.comment.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.liveData
import app.authorized.NoOpUserInfoCallback
import app.cache.UserInfoStore
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.detail.NewsDetailFragment
import com.sylato.rmt.webkit.BrowserActivity
import kotlinx.coroutines.Dispatchers

class ExtrasActionHandler(
    private val fragment: NewsDetailFragment,
    private val activity: FragmentActivity
) : (Bundle) -> Unit {
    override fun invoke(extras: Bundle) {
        val userInfo = UserInfoStore()
        val uid = userInfo.userId
        val token = userInfo.mSharedPreferences.getString("u_token_key", null)

        // Not logged in: send the user to authorize first
        if (uid.isNullOrBlank() || token.isNullOrBlank()) {
            fragment.startActivity(Intent(activity, AuthorizedActivity::class.java))
            return
        }
        NoOpUserInfoCallback(userInfo, uid, token)

        // A missing flag reads as false, so any bundle without it takes the delete branch.
        if (extras.getBoolean("b_is_report_action")) {
            val reportWebUrl = fragment.commonData.getReportWebUrl()
            if (reportWebUrl != null) {
                fragment.startActivity(BrowserActivity.newIntent(activity, reportWebUrl))
            }
        } else {
            val deletePostApiUrl = fragment.commonData.getDeletePostApiUrl()
            if (deletePostApiUrl != null) {
                val data = liveData<Bundle>(Dispatchers.IO) { deletePost(deletePostApiUrl) }
                // The observer is tied to the fragment's view lifecycle, so delivery stops once
                // that view is destroyed.
                data.observe(fragment.viewLifecycleOwner, NewsDeleteObserver(fragment, activity))
            }
        }
    }
}
