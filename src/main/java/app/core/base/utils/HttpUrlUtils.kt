package app.core.base.utils

import app.core.base.AppHostWhiteList
import app.core.base.prefs.UserInfoSharePreferences
import app.runtime.AppRuntimeConstants
import app.settings.DebugEnvConfig
import com.sylato.rmt.repository.BaseParamsManager
import okhttp3.HttpUrl

/**
 * The host of url (with ":port" when the url names a port) when it is one of the app's own
 * servers: a host of AppRuntimeConstants.APP_HOSTS, the selected host, or a white-listed one.
 * Null for any other host (images, third-party pages), which the interceptor leaves alone.
 */
fun getHostFromUrl(url: HttpUrl): String? {
    val host = if (url.port == HttpUrl.defaultPort(url.scheme)) url.host else "${url.host}:${url.port}"
    // Rebuilt on every call, so a changed selected host or white list takes effect on the next
    // request.
    val serverHosts = AppRuntimeConstants.APP_HOSTS.toSet() + DebugEnvConfig.getHost() +
            AppHostWhiteList.APP_HOST_CHANGE_WHITE_LIST
    return when {
        host in serverHosts -> host
        // A host listed without its port still matches a url that names one, e.g. "h:8443" falls
        // back to "h".
        url.host in serverHosts -> url.host
        else -> null
    }
}

/**
 * The url as text after "scheme://", e.g. "host:8080/path?a=1".
 */
fun getUrlWithoutScheme(url: HttpUrl): String = url.toString().substringAfter("://")

/**
 * The Authorization header value for a user auth code.
 */
fun String.toAuthorization(): String = "Bearer $this"

/**
 * Adds the common request params of BaseParamsManager to the url's query: the base ones always,
 * the user ones too when the request asks for "full_arg" (Custom-Params-Control header, or a
 * full_arg query naming "user"). Params the url already carries keep their value. With
 * needAuthorization the signed-in user's Authorization goes into the query as well.
 */
fun HttpUrl.applyCustomParams(needAuthorization: Boolean, tagHeader: List<String>?): HttpUrl {
    // Any header value containing "full_arg" counts; in the query, only a full_arg value
    // containing "user" does.
    val fullArg = tagHeader?.any { it.contains("full_arg") } == true ||
            queryParameter("full_arg")?.contains("user") == true
    val keys = if (fullArg) {
        BaseParamsManager.BASE_ARG_KEYS + BaseParamsManager.USER_ARG_KEYS
    } else {
        BaseParamsManager.BASE_ARG_KEYS
    }
    val allBaseParams = BaseParamsManager.buildAllBaseParams()
    val builder = newBuilder()
    for (key in keys) {
        val value = allBaseParams[key] ?: continue
        // Params the url already carries win, and a key with no value in allBaseParams is skipped.
        if (queryParameter(key) == null) builder.addQueryParameter(key, value)
    }
    // The Authorization goes into the query, not a header, and is left out when no user is signed
    // in.
    if (needAuthorization && queryParameter("Authorization") == null) {
        UserInfoSharePreferences().getUserAuthCode()?.let {
            builder.addQueryParameter("Authorization", it.toAuthorization())
        }
    }
    return builder.build()
}
