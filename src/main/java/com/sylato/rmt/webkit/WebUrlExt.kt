package com.sylato.rmt.webkit

import app.core.base.utils.applyCustomParams
import app.core.base.utils.getHostFromUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A page address of the app's own servers with the common request params added (the user ones
 * too when it asks for "full_arg"); any other address as it is.
 */
fun String.completeUrl(): String {
    val url = toHttpUrlOrNull() ?: return this
    getHostFromUrl(url) ?: return this
    return url.applyCustomParams(false, null).toString()
}
