/*
 * Fans one WebView's chrome callbacks out to a list of WebChromeClient delegates added through
 * clients or callbacks. Each callback walks a copy of the list, so a delegate may add or remove
 * clients while it is being called. Notifications reach every delegate in list order; callbacks
 * that return a value stop early, so a file chooser or console message is handled by the first
 * delegate returning true and later ones are not asked, and the video poster is the first non-null
 * one.
 */
package shared.webkit.nested.clients

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The web view's one chrome client, handing each callback to every client in [clients] in order;
 * a file chooser or a video poster comes from the first client that gives one.
 */
open class WebChromeClientWrapper : WebChromeClient() {

    val clients = mutableListOf<WebChromeClient>()

    /** The same list as [clients]. */
    val callbacks: MutableList<WebChromeClient> get() = clients

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        clients.toList().forEach { it.onProgressChanged(view, newProgress) }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        clients.toList().forEach { it.onReceivedTitle(view, title) }
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        clients.toList().forEach { it.onReceivedIcon(view, icon) }
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        clients.toList().forEach { it.onShowCustomView(view, callback) }
    }

    override fun onHideCustomView() {
        clients.toList().forEach { it.onHideCustomView() }
    }

    override fun getDefaultVideoPoster(): Bitmap? =
        clients.toList().firstNotNullOfOrNull { it.defaultVideoPoster }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean = clients.toList().any { it.onShowFileChooser(webView, filePathCallback, fileChooserParams) }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        clients.toList().forEach { it.onGeolocationPermissionsShowPrompt(origin, callback) }
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // With no delegates the platform default answers the request; once any exist, only they
        // see it, each getting the same request.
        if (clients.isEmpty()) super.onPermissionRequest(request)
        clients.toList().forEach { it.onPermissionRequest(request) }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean =
        clients.toList().any { it.onConsoleMessage(consoleMessage) }
}
