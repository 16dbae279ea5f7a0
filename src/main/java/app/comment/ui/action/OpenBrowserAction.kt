/*
 * Action that starts BrowserActivity for the given url from the handler's activity.
 */
package app.comment.ui.action

import com.sylato.rmt.detail.flow.VideoPagerEventHandler
import com.sylato.rmt.webkit.BrowserActivity

class OpenBrowserAction(
    private val handler: VideoPagerEventHandler,
    private val url: String
) : () -> Unit {

    override fun invoke() {
        val activity = handler.activity
        activity.startActivity(BrowserActivity.newIntent(activity, url))
    }
}
