/*
 * Keeps a JSON file cache of the user's subscription response, with one file per content type and
 * per user id. Public methods run readCache and writeCache under one shared read-write lock and
 * wrap the work in runCatching, so failures are logged and return null or false. Only responses
 * that ApiResponse.isSuccess accepts are ever written or read back. Without a logged-in id and
 * token, a refresh keeps the cached list and replaces only the carousel.
 */
package app.subscription.edit

import androidx.annotation.WorkerThread
import app.authorized.NoOpUserInfoCallback
import app.cache.UserInfoStore
import app.log2.AppUtils
import app.subscription.content.SubscriptionContentType
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.SubscriptionItemModel
import com.sylato.rmt.repository.UserSubscriptionModel
import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * 用户订阅的(获取、删除、添加)数据。在此做增加缓存和删除本地缓存的功能
 */
class UserSubscriptionRepository(val mSubscriptionContentType: SubscriptionContentType) {

    /**
     * 读取本地用户订阅数据
     */
    @get:WorkerThread
    val userSubscriptionData: ApiResponse<UserSubscriptionModel>? get() =
        kotlin.runCatching {
            // Reading under the read lock keeps this from seeing a file half-written by a writer
            // that holds the write lock.
            lock.read(::readCache)
        }.onFailure {
            AppUtils.log("UserSubscriptionRepertory 2 onFailure:$it")
        }.getOrNull()


    /**
     * 刷新订阅列表，直接刷新
     */
    @WorkerThread
    fun refreshSubscriptions(userSubscriptions: ApiResponse<UserSubscriptionModel>): Unit? =
        kotlin.runCatching {
            lock.write {
                val userCenter = UserInfoStore()
                val userId = userCenter.userId
                // The token is looked up only when a user id exists.
                val token = userId?.let { userCenter.mSharedPreferences.getString("u_token_key", null) }
                // Only when both the id and the token are non-blank does the new response
                // overwrite the cache whole.
                if (userId != null && token != null && !userId.isBlank() && !token.isBlank()) {
                    NoOpUserInfoCallback.invoke(userCenter, userId, token)
                    writeCache(userSubscriptions)
                } else {
                    // If there is no usable cache, the new response is stored as is. Otherwise the
                    // old stat, list and msg are kept and only the carousel is new: a cached list
                    // of 5 stays at 5 items.
                    val original = readCache()
                    if (original == null) {
                        AppUtils.log("local nothing original is empty ")
                        val apiResponse = userSubscriptions
                        writeCache(apiResponse)
                    } else {
                        writeCache(
                            ApiResponse(
                                original.stat,
                                UserSubscriptionModel(
                                    original.data?.list,
                                    userSubscriptions.data?.carousel
                                ),
                                original.msg
                            )
                        )
                        AppUtils.log("local original has data (list-size:${original.data?.list?.size}), only refresh carousel ")
                    }
                }
            }
        }.onFailure {
            AppUtils.log("UserSubscriptionRepertory 1 onFailure:$it")
        }.getOrNull()

    @WorkerThread
    fun removeSubscriptions(subscriptionIds: String): Unit? =
        kotlin.runCatching {
            lock.write {
                val userData = readCache()
                // With no cache or no list, the write block returns and the file is left
                // untouched.
                val userSubData = userData?.data?.list ?: return@write
                // The ids are matched exactly against pk with no trimming, so "a, b" removes "a"
                // but matches " b", not "b".
                val ids = subscriptionIds.split(",")
                val filterSubList = ArrayList<SubscriptionItemModel>()
                userSubData.forEach { data ->
                    if (ids.contains(data.pk)) {
                        return@forEach
                    }
                    AppUtils.log("removeUserSubData subscriptionPk:${data.pk}")
                    filterSubList.add(data)
                }
                // The filtered list replaces the old one on the cached model, and that model is
                // then written back.
                userData.data?.list = filterSubList
                writeCache(userData)
            }
        }.onFailure {
            AppUtils.log("UserSubscriptionRepertory 4 onFailure:$it")
        }.getOrNull()

    @WorkerThread
    fun isSubscribed(subscriptionPk: String): Boolean = kotlin.runCatching {
        // index stays null when the cache or list is missing, and indexOfFirst gives -1 when no pk
        // matches; both cases yield false.
        var index: Int? = null
        lock.read {
            readCache()?.data?.apply {
                list?.let { l ->
                    AppUtils.log("isSubscribedRecorder: ${l.size}")
                    l.indexOfFirst { subData ->
                        subData.pk == subscriptionPk
                    }.run { index = this }

                }
            }
            index != null && index != -1
        }

    }.onFailure {
        AppUtils.log("UserSubscriptionRepertory 5 onFailure:$it")
    }.getOrDefault(false)


    @WorkerThread
    fun hasCarousel(): Boolean = kotlin.runCatching {
        // Returns false when the cache is missing, the carousel list is empty, or an exception
        // occurs; unlike the other methods it logs nothing.
        lock.read {
            val carouselList = readCache()?.data?.carousel?.list
            !carouselList.isNullOrEmpty()
        }
    }.getOrDefault(false)

    /**
     * 读取用户订阅列表
     */
    fun readCache(): ApiResponse<UserSubscriptionModel>? {
        // Returns null when no user id is stored, the file is missing, its text is blank, Gson
        // yields null, or isSuccess rejects the response. Gson exceptions are not caught here.
        return getCacheFile(mSubscriptionContentType)?.takeIf { it.exists() }?.readText()?.takeIf { !it.isBlank() }?.let {
            GsonBuilder().create().fromJson<ApiResponse<UserSubscriptionModel>>(
                it,
                object : TypeToken<ApiResponse<UserSubscriptionModel>>() {}.type
            )?.takeIf { cache -> ApiResponse.isSuccess(cache) }
        }
    }

    fun writeCache(response: ApiResponse<UserSubscriptionModel>) {
        // Unsuccessful responses are dropped and the existing file is kept.
        if (ApiResponse.isSuccess(response)) {
            // cache user subscription cache list
            getCacheFile(mSubscriptionContentType)?.apply {
                // createNewFile does nothing when the file exists, and writeText then replaces the
                // whole content.
                createNewFile()
                val json = GsonBuilder().create().toJson(
                    response,
                    object : TypeToken<ApiResponse<UserSubscriptionModel>>() {}.type
                )
                writeText(json)
            }
        } else {
            return
        }
    }

    companion object {
        /**
         * 读写锁，防止在写数据过程中读取到不完整的缓存 (one for every repository: each caller makes its own)
         */
        val lock = ReentrantReadWriteLock()

        val CACHE_DIR = RmtApplication.instance.cacheDir.toString()

        /**
         * Returns null when "u_id_key" is not stored. For user id 42, News maps to
         * user_cache/user_subscription_42 and Discussions to
         * user_cache/discussion_user_subscription_42, and the directory is created when absent.
         */
        fun getCacheFile(subscriptionContentType: SubscriptionContentType): File? {
            val userId =
                UserInfoStore().mSharedPreferences.getString(
                    "u_id_key",
                    null
                )
                    ?: return null
            //根据不同类型加载不同数据
            val fileName = when (subscriptionContentType) {
                SubscriptionContentType.News -> {
                    "user_subscription_$userId"
                }
                SubscriptionContentType.Discussions -> {
                    "discussion_user_subscription_$userId"
                }
            }
            val directory = File(CACHE_DIR + File.separator + "user_cache")
            return if (directory.exists() && directory.isDirectory) {
                File(directory, fileName)
            } else {
                directory.mkdirs()
                File(directory, fileName)
            }
        }
    }
}
