package app.main

import app.log2.AppUtils

/**
 * Load errors of a web column: logged; the page's loading tip and refresh state are handled by
 * NewsWebViewClient when the page finishes.
 */
object NewsWebLoadCallback : (Int, String?, String?) -> Unit {
    /**
     * Only logs the code, message and URL; no view is touched here.
     */
    override fun invoke(errorCode: Int, msg: String?, url: String?) {
        AppUtils.logError("NewsWebContainerFragment", "load error $errorCode $msg url: $url")
    }
}
