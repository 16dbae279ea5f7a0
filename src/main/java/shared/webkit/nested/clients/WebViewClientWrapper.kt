/*
 * Fans one WebView's client callbacks out to a list of WebViewClient delegates, walking a copy of
 * the list each time so delegates may change it during a callback. Notifications such as page
 * start and finish, resource loads, history updates and errors reach every delegate in list order.
 * Decisions stop at the first delegate that makes one: a URL load is overridden as soon as one
 * returns true, with later delegates not asked, and a request is answered by the first non-null
 * response, or loaded normally when all give null.
 */
package shared.webkit.nested.clients

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view's one client, handing each callback to every client in [clients] in order. A
 * navigation is overridden, and a request answered, by the first client that does so.
 */
open class WebViewClientWrapper : WebViewClient() {

    val clients = mutableListOf<WebViewClient>()

    /** The same list as [clients]. */
    val callbacks: MutableList<WebViewClient> get() = clients

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        clients.toList().any {
            @Suppress("DEPRECATION")
            it.shouldOverrideUrlLoading(view, url)
        }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        clients.toList().any { it.shouldOverrideUrlLoading(view, request) }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? =
        clients.toList().firstNotNullOfOrNull { it.shouldInterceptRequest(view, request) }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        clients.toList().forEach { it.onPageStarted(view, url, favicon) }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        clients.toList().forEach { it.onPageFinished(view, url) }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        clients.toList().forEach { it.onPageCommitVisible(view, url) }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        clients.toList().forEach { it.onLoadResource(view, url) }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        clients.toList().forEach { it.doUpdateVisitedHistory(view, url, isReload) }
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        @Suppress("DEPRECATION")
        clients.toList().forEach { it.onReceivedError(view, errorCode, description, failingUrl) }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Called for failed subresources as well as the main page, so every delegate sees each of
        // those errors.
        clients.toList().forEach { it.onReceivedError(view, request, error) }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        clients.toList().forEach { it.onReceivedHttpError(view, request, errorResponse) }
    }

    /** Without a client of its own the load is cancelled, as the platform does. */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // With no delegates the platform default runs; once any exist, the error goes only to
        // them, each getting the same handler.
        if (clients.isEmpty()) super.onReceivedSslError(view, handler, error)
        clients.toList().forEach { it.onReceivedSslError(view, handler, error) }
    }
}
