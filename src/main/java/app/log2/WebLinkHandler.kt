/*
 * Handles a web link according to its target tag. One tag opens the URL in the app's
 * BrowserActivity, and another passes it to the system viewer through ACTION_VIEW.
 */
package app.log2

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.sylato.rmt.webkit.AppBaseWebView
import com.sylato.rmt.webkit.BrowserActivity

class WebLinkHandler(private val webView: AppBaseWebView) : (String, WebView?, String?) -> Boolean {

    override fun invoke(tag: String, view: WebView?, url: String?): Boolean {
        // A null URL returns false. Any non-null URL returns true, even when the tag matches
        // neither case and nothing is started.
        return if (url == null) false
        else {
            when (tag) {
                "_rmt_target=new" -> {  // open link in new browser
                    webView.context.apply {
                        startActivity(BrowserActivity.newIntent(this, url))
                    }
                }
                "_rmt_target=out" -> {  // open link in outer browser
                    Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(url)
                    }.run {
                        webView.context.apply {
                            // Here this@run is the Intent; a plain this inside apply would be the
                            // context.
                            startActivity(this@run)
                        }
                    }
                }
            }
            true
        }
    }
}
