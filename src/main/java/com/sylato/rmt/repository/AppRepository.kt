/*
 * Builds the Retrofit `MainService` on an OkHttp client that has a disk cache, interceptors,
 * logging and timeouts. Both caches are lazy process-wide singletons created on the first build,
 * and every later client reuses them. Each read of `mainService` calls `getMainService`, so each
 * read builds a new Retrofit and client that share the two caches. Application interceptors run in
 * the order they were added. `AppResponseInterceptor` is a network interceptor, so it runs after
 * OkHttp's own cache layer and only for calls that reach the network.
 */
package com.sylato.rmt.repository

import com.google.gson.GsonBuilder
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.converter.AppGsonConvertFactory
import com.sylato.rmt.repository.remote.AppUrlManager
import android.content.pm.ApplicationInfo
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit

class AppRepository {


    companion object{



        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes, the size limit applied to each of the two caches.
         */
        private const val cacheSize = 100 * 1024 * 1024L
        /**
         * OkHttp expects only one `Cache` per directory, so every client shares this single lazy
         * instance. The lazy start also defers reading `RmtApplication` until the first service
         * build.
         */
        private val appCache: Cache by lazy {
            Cache(File(RmtApplication.getInstance().cacheDir, "http-cache"),
                cacheSize)
        }
        /**
         * Kept in its own directory so its files never mix with OkHttp's "http-cache" files.
         */
        private val appResponseCache: AppCache by lazy {
            AppCache(
                File(RmtApplication.getInstance().cacheDir, "custom-http-cache"), cacheSize)
        }

        val mainService: MainService
            @JvmName("mainService") get() = getMainService()

        fun getMainService(): MainService {
            val retrofitBuilder = Retrofit.Builder()
                .baseUrl(AppUrlManager.getBaseUrl())

            // Lenient mode lets Gson accept slightly malformed JSON instead of throwing.
            val gson = GsonBuilder()
                .setLenient()
                .create()
            val factory = AppGsonConvertFactory.create(gson)
            retrofitBuilder.addConverterFactory(factory)

            val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
            okHttpClientBuilder.cache(appCache)
            //基本拦截器
            okHttpClientBuilder.addInterceptor(AppBaseParamsInterceptor())
            val logging = HttpLoggingInterceptor()
            // Full body logging is on only in debuggable builds; otherwise the logger is added but
            // logs nothing.
            val debuggable = (RmtApplication.getInstance().applicationInfo.flags and
                    ApplicationInfo.FLAG_DEBUGGABLE) != 0
            logging.setLevel(if (debuggable) HttpLoggingInterceptor.Level.BODY
                             else HttpLoggingInterceptor.Level.NONE)
            okHttpClientBuilder.addInterceptor(logging)

            //给请求设置最大超时
            okHttpClientBuilder.callTimeout(10, TimeUnit.SECONDS)
            //用来设置与服务器连接的最大时长，8s还没连上就失败
            okHttpClientBuilder.connectTimeout(8, TimeUnit.SECONDS)

            //响应拦截
            val responseInterceptor = AppResponseInterceptor(appResponseCache)
            // Adding it to `networkInterceptors()` means responses served from OkHttp's cache
            // never pass through it.
            okHttpClientBuilder.networkInterceptors().add(responseInterceptor)

            //请求拦截
            okHttpClientBuilder.addInterceptor(AppRequestInterceptor(appResponseCache))

            val client: OkHttpClient = okHttpClientBuilder.build()

            return retrofitBuilder
                .client(client)
                .build()
                .create(MainService::class.java)
        }

    }
}
