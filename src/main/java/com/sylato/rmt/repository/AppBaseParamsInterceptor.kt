/*
 * Rewrites outgoing OkHttp GET and POST requests whose host getHostFromUrl recognises, and passes
 * every other request through unchanged. intercept hands matching requests to rebuildHttpUrl. That
 * method first calls ensureHostAndScheme to choose the scheme and possibly swap in the configured
 * host. It then appends _flag and _time signature parameters when sign_arg is present and applies
 * custom parameters driven by the Custom-Params-Control header. Finally it sets the Authorization
 * and User-Agent headers on a copy of the request.
 */
package com.sylato.rmt.repository

import app.core.base.AppHostWhiteList
import app.settings.DebugEnvConfig
import app.core.base.prefs.UserInfoSharePreferences
import app.core.base.utils.applyCustomParams
import app.core.base.utils.getHostFromUrl
import app.core.base.utils.getUrlWithoutScheme
import app.log2.log
import app.log2.printLog
import app.core.base.utils.toAuthorization
import com.sylato.rmt.utils.SignArgUtils
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 注入基础请求参数
 * */
class AppBaseParamsInterceptor: Interceptor {
    companion object {
        const val GET_METHOD_FLAG = "GET"
        const val POST_METHOD_FLAG = "POST"
        const val HTTPS_SCHEME_FLAG = "https://"
        const val HTTP_SCHEME_FLAG = "http://"
        const val CUSTOM_PARAMS_CONTROL = "Custom-Params-Control"
        const val SIGN_ARGS_KEY = "sign_arg"
        const val SIGN_FLAG_KEY = "_flag"
        const val SIGN_TIME_KEY = "_time"
    }

    /**
     * Returns originUrl unchanged when the host is not recognised or when the rebuilt string does
     * not parse as an HttpUrl.
     */
    private fun ensureHostAndScheme(originUrl: HttpUrl, tagHeader: List<String>?): HttpUrl {
        val hitServerHost = getHostFromUrl(originUrl) ?: return originUrl
        // 获取配置的域名
        val selectedHost = DebugEnvConfig.getHost()
        val targetUrlNoScheme = getUrlWithoutScheme(originUrl)
        val hostWithHttpScheme = when (DebugEnvConfig.getHttpsMode()) {
            0 -> HTTP_SCHEME_FLAG
            1 -> HTTPS_SCHEME_FLAG
            else -> originUrl.scheme + "://"
        }
        // 这里处理一些不需要替换域名的场景
        var hostNotReplacedFlag = tagHeader?.contains("do_not_change_host") ?: false
        // 白名单内的域名或指定了不替换时，保持原域名
        if (!AppHostWhiteList.APP_HOST_CHANGE_WHITE_LIST.contains(hitServerHost) && !hostNotReplacedFlag) {
            // Reached only when the host is outside the whitelist and the header lacks
            // do_not_change_host, so host replacement stays allowed.
            hostNotReplacedFlag = false
        } else {
            hostNotReplacedFlag = true
        }
        var targetUrlAfterEnsure = targetUrlNoScheme

        // Replacement is skipped if the selected host already appears anywhere in the URL text;
        // replaceFirst swaps only the first textual match, e.g. "api.x/v1" with selected host
        // "dev.x" becomes "dev.x/v1".
        if (!targetUrlAfterEnsure.contains(selectedHost) && !hostNotReplacedFlag) {
            targetUrlAfterEnsure = targetUrlAfterEnsure.replaceFirst(hitServerHost, selectedHost)
        }
        // The scheme is prepended only here because getUrlWithoutScheme removed it.
        targetUrlAfterEnsure = hostWithHttpScheme + targetUrlAfterEnsure
        log(msg = "ensureHostAndScheme: \noriginUrl: $originUrl\nhitServerHost:$hitServerHost \nselectedHost:$selectedHost targetUrlAfterEnsure:$targetUrlAfterEnsure")
        return targetUrlAfterEnsure.toHttpUrlOrNull() ?: originUrl
    }

    private fun rebuildHttpUrl(originRequest: Request): Request {
        val currentUrl = originRequest.url
        // 未命中服务器域名的请求不做处理
        val hitServerHost = getHostFromUrl(currentUrl)
        if (hitServerHost == null) {
            return originRequest
        }
        val allBaseParams = BaseParamsManager.buildAllBaseParams()
        val tagHeader = originRequest.headers(CUSTOM_PARAMS_CONTROL)
        val sb = StringBuilder()
        tagHeader.forEach { sb.append(it).append(" ") }
        log(msg = "customRequestHeader: $sb")
        // The same header values decide host replacement here and are passed to applyCustomParams
        // below.
        val targetUrl = ensureHostAndScheme(originRequest.url, tagHeader)
        val builder = targetUrl.newBuilder()
        // 添加_flag和_time 的校验
        val signArg = targetUrl.queryParameter(SIGN_ARGS_KEY)
        if (signArg != null) {
            val existingFlag = targetUrl.queryParameter(SIGN_FLAG_KEY)
            val existingTime = targetUrl.queryParameter(SIGN_TIME_KEY)
            // 只有当_flag和_time都为空时，才添加它们
            // NOTE: 添加_flag，_time处理逻辑
            if (existingFlag.isNullOrEmpty() && existingTime.isNullOrEmpty()) {
                // Milliseconds are divided by 1000 with truncation, e.g. 12345678 ms gives
                // "12345".
                val timeStr = System.currentTimeMillis().div(1000L).toString() // 秒单位
                // NOTE: 构建用于计算签名的原请求参数集合
                val allParamsForSign = mutableMapOf<String, String>()
                // 放入原请求参数
                for (name in targetUrl.queryParameterNames) {
                    // queryParameter returns the first value of a repeated name, so the map holds
                    // one value per name; a parameter without a value is signed as "".
                    val value = targetUrl.queryParameter(name) ?: ""
                    allParamsForSign[name] = value
                }
                // 使用SignArgUtils计算签名
                val calculatedFlag = SignArgUtils.buildFlagBySignArg(
                    signArg,
                    timeStr,
                    allParamsForSign,
                    allBaseParams
                )

                // When no flag is computed, the request goes out without _flag and _time.
                if (calculatedFlag != null) {
                    builder.addQueryParameter(SIGN_FLAG_KEY, calculatedFlag)
                    builder.addQueryParameter(SIGN_TIME_KEY, timeStr)
                }
            }
        }

        // needAuthorization is false here; authorization is carried by the header set below
        // instead.
        val newUrl = builder.build().applyCustomParams(
            needAuthorization = false,
            tagHeader = tagHeader
        )
        printLog("OkHttp", "after rebuildHttpUrl: $newUrl")
        val requestBuilder = originRequest.newBuilder()
        // 每次请求都带上用户授权码
        val userAuthCode = UserInfoSharePreferences().getUserAuthCode()
        if (userAuthCode != null) {
            requestBuilder.header("Authorization",  userAuthCode.toAuthorization())
            printLog("OkHttp", "Authorization userAuthCode: ******")
        } else {
            printLog("OkHttp", "Authorization userAuthCode is null")
        }
        requestBuilder.header("User-Agent", AppUserAgentUtils.userAgent)
        val request = requestBuilder.url(newUrl).build()
        return request
    }

    /**
     * The method is compared exactly, so PUT, DELETE and other methods skip every rewrite.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        return when {
            originRequest.method == GET_METHOD_FLAG
                    || originRequest.method == POST_METHOD_FLAG -> {
                val request = rebuildHttpUrl(originRequest)
                chain.proceed(request)
            }
            else -> {
                chain.proceed(chain.request())
            }
        }
    }
}
