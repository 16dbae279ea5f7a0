/*
 * Serves each request from the network or from AppCache, depending on a strategy header that
 * AppCacheControl parses, and switches off OkHttp's own cache on every forwarded request.
 * intercept picks the branch. getCacheResponse looks up an entry and drops it once its age in
 * seconds reaches maxAge. Fresh entries pass through bridgeCacheResponse, which binds them to the
 * current request and unpacks gzip bodies. When no usable response exists, errorResponse builds a
 * synthetic 504.
 */
package com.sylato.rmt.repository

import app.log2.printLog
import okhttp3.CacheControl
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE
import okhttp3.internal.http.promisesBody
import okhttp3.internal.http.receiveHeaders
import okhttp3.internal.http.RealResponseBody
import okio.GzipSource
import okio.buffer

class AppRequestInterceptor(private val appCache: AppCache) : Interceptor {

    private fun bridgeCacheResponse(userRequest: Request, cacheResponse: Response): Response? {
        // Cached headers go to a cookie jar that discards them, so replayed Set-Cookie headers
        // have no effect.
        CookieJar.NO_COOKIES.receiveHeaders(userRequest.url, cacheResponse.headers)
        val builder = cacheResponse.newBuilder()
            .request(userRequest)
        val body = cacheResponse.body ?: return null
        val contentType = cacheResponse.headers["Content-Encoding"]
        if ("gzip".equals(contentType, true) && cacheResponse.promisesBody()) {
            // unpack a gzip-encoded cached body the same way a network response would be
            val gzipSource = GzipSource(body.source())
            // Encoding and length headers are removed because the body is now decompressed and its
            // length is unknown, which matches the -1 content length passed below.
            val strippedHeaders = cacheResponse.headers.newBuilder()
                .removeAll("Content-Encoding")
                .removeAll("Content-Length")
                .build()
            builder.headers(strippedHeaders)
            val contentTypeStr = cacheResponse.headers["Content-Type"]
            builder.body(RealResponseBody(contentTypeStr, -1L, gzipSource.buffer()))
        }
        return builder.build()
    }

    /**
     * The 504 is built locally and nothing is sent, so sentRequestAtMillis is -1 while the receive
     * time is the current clock.
     */
    private fun errorResponse(userRequest: Request): Response {
        return Response.Builder()
            .request(userRequest)
            .protocol(Protocol.HTTP_1_1)
            .code(504)
            .message("Unsatisfiable Request (only-if-cached)")
            .body(EMPTY_RESPONSE)
            .sentRequestAtMillis(-1L)
            .receivedResponseAtMillis(System.currentTimeMillis())
            .build()
    }

    private fun getCacheResponse(request: Request, control: AppCacheControl): Response? {
        val cacheResponse = appCache.getCacheResponse(request) ?: return null
        val insertTime = cacheResponse.receivedResponseAtMillis
        val currentTimeMills = System.currentTimeMillis()
        // Age is in whole seconds, truncated. An entry stored 10,500 ms ago gives existTime 10, so
        // maxAge 10 already treats it as stale while maxAge 11 keeps it.
        val existTime = (currentTimeMills - insertTime) / 1000
        val maxAge = control.maxAge

        printLog("OkHttp", "getCacheResponse maxAge:$maxAge - existTime:$existTime ")

        // maxAge == -1 means the cached entry never expires
        if (maxAge != -1 && (currentTimeMills <= insertTime || maxAge <= existTime)) {
            // A clock earlier than the stored receive time also counts as stale. The entry's body
            // is closed before returning null so its source is released.
            cacheResponse.body?.close()
            return null
        }

        printLog("OkHttp", "getCacheResponse hit available cache ")
        return bridgeCacheResponse(request, cacheResponse)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().headers.values("Custom-Cache-Control").forEach {
            printLog("CustomOkHttp", "---> $it")
        }

        val originalRequest = chain.request()

        // bypass OkHttp's built-in cache; caching is handled through AppCache
        val brigingRequest = originalRequest.newBuilder()
            .cacheControl(CacheControl.Builder().noCache().noStore().build())
            .build()

        // Parsed from the rewritten request. requestStrategy selects the branch below, and maxAge
        // bounds cache freshness in getCacheResponse.
        val appCacheControl = AppCacheControl.parse(brigingRequest.headers)

        when (appCacheControl.requestStrategy) {
            "custom-only-net" -> {
                printLog("CustomOkHttp", "---> in onlyFromNet ")
                return chain.proceed(brigingRequest)
            }
            "custom-prior-net" -> {
                printLog("CustomOkHttp", "---> in priorFromNet ")
                // runCatching holds a network failure back so the cache is tried before the
                // exception is rethrown.
                val result = runCatching { chain.proceed(brigingRequest) }
                result.getOrNull()?.let {
                    if (it.promisesBody()) return it
                }

                // The network response is returned at once only when it has a body; otherwise a
                // fresh cache entry wins, then any network exception is rethrown, and otherwise
                // the bodiless network response itself is returned.
                return getCacheResponse(brigingRequest, appCacheControl)
                    ?: result.exceptionOrNull()?.let { throw it }
                    ?: result.getOrNull()
                    ?: errorResponse(brigingRequest)
            }
            "custom_only_cache" -> {
                printLog("CustomOkHttp", "---> in onlyCache ")
                return getCacheResponse(brigingRequest, appCacheControl) ?: errorResponse(brigingRequest)
            }
            else -> {
                printLog("CustomOkHttp", "---> in priorFromCache ")
                val cacheResponse = getCacheResponse(brigingRequest, appCacheControl)
                // A cached hit without a body is not served: it is closed and the request goes to
                // the network, as any cache miss does.
                if (cacheResponse != null && cacheResponse.promisesBody()) {
                    return cacheResponse
                }
                cacheResponse?.body?.close()
                return chain.proceed(brigingRequest)
            }
        }
    }
}
