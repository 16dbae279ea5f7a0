/*
 * Opens a link URL by starting the browser activity with the intent that BrowserActivity.newIntent
 * builds.
 */
package app.link

import android.content.Context
import com.sylato.rmt.webkit.BrowserActivity

class LinkOpener(private val context: Context) : (String) -> Unit {

    override fun invoke(linkUrl: String) {
        context.startActivity(BrowserActivity.newIntent(context, linkUrl))
    }
}
