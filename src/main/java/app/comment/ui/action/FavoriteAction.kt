/*
 * Toggles the favourite state of a news item from the detail args. It picks the unfavourite or
 * favourite URL from the current collect flag, then observes the view model's result with a
 * CollectObserver tied to the handler's fragment.
 */
package app.comment.ui.action

import android.os.Bundle
import android.widget.Toast
import app.toast.ToastFactory
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.detail.flow.VideoPagerEventHandler

internal class FavoriteAction(private val args: Bundle, private val handler: VideoPagerEventHandler) : () -> Unit {
    override fun invoke() {
        val newsPk = args.getString("s_detail_pk_key")

        // Without a news pk the action does nothing, not even a toast.
        if (newsPk != null) {
            val isCollected = args.getBoolean("b_news_collect_flag_key")
            // Already-collected items call the unfavourite URL, otherwise the favourite URL.
            val dyUrl = if (isCollected) args.getString("s_un_fav_url_key") else args.getString("s_fav_url_key")
            // A missing URL for the chosen direction shows the failure toast and sends no request.
            if (dyUrl == null) {
                ToastFactory.makeText(RmtApplication.instance, R.string.fav_fail_text, Toast.LENGTH_LONG).show()
            } else {
                val newsDetailViewModel = handler.newsDetailViewModel

                val liveData = newsDetailViewModel.changeAndSendCollectState(dyUrl)
                liveData.observe(handler.fragment, VideoPagerEventHandler.CollectObserver(isCollected, newsPk, handler))
            }
        }
    }
}
