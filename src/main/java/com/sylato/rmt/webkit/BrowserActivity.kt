/*
 * Hosts a BrowserFragment built from this activity's intent extras. Back presses step through the
 * web view's history before the activity closes, and titles are mirrored into the fragment's title
 * view. newIntent stores the URL and title under the keys the fragment reads.
 */
package com.sylato.rmt.webkit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import app.log2.AppUtils
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity

class BrowserActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deafault_root)
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            val browserFragment = BrowserFragment.newBrowserFragment(intent?.extras ?: Bundle())
            val transaction = supportFragmentManager.beginTransaction().replace(R.id.rootContainer, browserFragment)
            transaction.commitNowAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        // The web view lives in the fragment's layout, so this lookup returns null if the fragment
        // has no view yet.
        val webview: WebView? = findViewById<WebView?>(R.id.browserWebView)
        if (webview == null) {
            super.onBackPressed()
            return
        }
        AppUtils.logMessage(msg = "in Browser onBackPressed canGoBack: " + webview.canGoBack())
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        if (title != null) {
            AppUtils.logMessage(msg = "AppWebCommunicator BrowserActivity setTitle in ")
            val titleView = findViewById<TextView?>(R.id.browserTitle)
            titleView?.text = title
        }
    }


    companion object {

        /**
         * JvmOverloads gives Java callers a two-argument form. A null title is still stored, so
         * the fragment's lookup returns null and the title view is left unchanged.
         */
        @JvmOverloads
        fun newIntent(packageContext: Context, loadUrl: String, title: String? = null): Intent {
            val intent = Intent(packageContext, BrowserActivity::class.java)
            intent.putExtra(BrowserFragment.ARG_LOAD_URL_KEY, loadUrl)
            intent.putExtra(BrowserFragment.ARG_LOAD_TITLE_KEY, title)
            return intent
        }
    }
}
