/*
 * A network interceptor that decides, per request, whether the server response goes through the
 * custom `AppCache`. It parses the custom cache control from the request headers first. It then
 * removes the custom control headers so they are not sent to the server. Finally it either returns
 * the response as is or returns whatever `appCache.assemble` produces from it.
 */
package com.sylato.rmt.repository

import app.log2.printLog
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

///根据自定义CacheControl决定是否缓存网络响应
class AppResponseInterceptor(private val appCache: AppCache) :Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        var updatedRequest= realChain.request()
        // Must be parsed before the headers are removed below, or the rule would be lost.
        val cacheControl=AppCacheControl.parse(updatedRequest.headers)
        val builder =updatedRequest.newBuilder()
        builder.headers(
            updatedRequest.headers.newBuilder().run {
            //清空所有自定义的Header
                AppOkHttpConstants.run {
                  removeAll(CUSTOM_CACHE_CONTROL)
                  removeAll(AppBaseParamsInterceptor.CUSTOM_PARAMS_CONTROL)
                }
                build()
            })
        updatedRequest = builder.build()


        // When `noStore` is true, the network response is returned untouched.
        val response =if (cacheControl.noStore){
            //不缓存该请求的响应
            printLog("CustomOkHttp","---> in neverStoreResponse ")

            realChain.proceed(updatedRequest)
        }else{
            printLog("CustomOkHttp","---> in storeResponse ")

            realChain.proceed(updatedRequest)
            .run {
                appCache.assemble(this)
            }
        }

        return response

    }
}
