/*
 * WebViewClient that, when a page finishes loading, stops the swipe-refresh indicator and hides
 * the fragment's loading tip if there is one.
 */
package app.main

import android.webkit.WebView
import android.webkit.WebViewClient
import app.log2.AppUtils
import com.sylato.rmt.databinding.FragmentNewsWebContainerBinding
import com.sylato.rmt.main.NewsWebContainerFragment

class NewsWebViewClient(
    private val webBinding: FragmentNewsWebContainerBinding,
    private val webFragment: NewsWebContainerFragment,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webBinding.newsContainerRefreshLL.isRefreshing = false
        webFragment.tipBinding?.let { AppUtils.hideLoadingTip(it) }
    }
}
