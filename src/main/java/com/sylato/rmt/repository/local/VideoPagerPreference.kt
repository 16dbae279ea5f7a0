/*
 * Keeps per-news like, share and comment records on the device, each as one JSON map from news key
 * to count under its own preference key. Every update reads the whole map, changes one entry and
 * writes the JSON back with apply. The preference file is chosen per user on first access, so all
 * reads and writes of one instance go to that file.
 */
package com.sylato.rmt.repository.local

import android.content.Context
import android.content.SharedPreferences
import app.cache.UserInfoStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylato.rmt.RmtApplication
import java.util.LinkedHashMap
import kotlin.math.max

class VideoPagerPreference {

    /**
     * Lazy, so the user id is read on first access, after mUserPreferences is initialised. A later
     * change of user id does not switch the file for this instance, and a null id falls back to
     * the shared name.
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        RmtApplication.getInstance().applicationContext
            .getSharedPreferences(
                mUserPreferences.userId?.let { "video_pager_sp_name_${it}" }
                    ?: "video_pager_sp_name", Context.MODE_PRIVATE
            )
    }
    private val mGson: Gson = Gson()
    private var mUserPreferences: UserInfoStore = UserInfoStore()

    /**
     * Returns null when the key has never been written.
     */
    private fun getAllHistoryByKey(savedKey: String): MutableMap<String, Int>? {
        return mSharedPreferences.getString(savedKey, null)
            ?.let { mGson.fromJson<MutableMap<String, Int>?>(it, object : TypeToken<MutableMap<String, Int>?>() {}.type) }
    }

    /**
     * Shared add and subtract path. Subtracting from a missing map does nothing, and any entry
     * that falls to zero is removed. For example, 3 minus 1 stores 2, while 1 minus 1 or 0 minus 1
     * removes the entry.
     */
    private fun record(recordTargetPk: String, key: String, isAdd: Boolean, count: Int) {
        var allHistoryByKey = getAllHistoryByKey(key)

        if (allHistoryByKey == null) {
            if (!isAdd) return
            allHistoryByKey = LinkedHashMap()
        }

        val existsBeforeCount = allHistoryByKey[recordTargetPk] ?: 0

        if (isAdd) {
            allHistoryByKey[recordTargetPk] = existsBeforeCount + count
        } else {
            val beforeAndSubCloneCount = max(0, existsBeforeCount - count)
            if (beforeAndSubCloneCount == 0) {
                allHistoryByKey.remove(recordTargetPk)
            } else {
                allHistoryByKey[recordTargetPk] = beforeAndSubCloneCount
            }
        }

        mSharedPreferences.edit().putString(key, mGson.toJson(allHistoryByKey)).apply()
    }

    fun isNewsLike(newsPk: String): Boolean {
        val allHistoryByKey = getAllHistoryByKey(NEWS_LIKE_PK_LIST_KEY)

        // A news item counts as liked when its key is present, whatever the stored value.
        return allHistoryByKey?.contains(newsPk) ?: false
    }

    fun recordLikeOfNews(newsPk: String?, isLike: Boolean) {
        if (newsPk == null) return

        // With a count of 0, a like stores 0 for the key. An unlike computes max(0, 0 - 0) = 0,
        // which removes the entry, so like state is just membership in the map.
        record(newsPk, NEWS_LIKE_PK_LIST_KEY, isLike, 0)
    }

    fun getShareCountOfNews(newsPk: String): Int {
        val allHistoryByKey = getAllHistoryByKey(NEWS_SHARE_PK_COUNT_MAP_KEY)

        return allHistoryByKey?.get(newsPk) ?: 0
    }

    fun recordShareOfNews(newsPk: String?, isAdd: Boolean) {
        if (newsPk == null) return

        record(newsPk, NEWS_SHARE_PK_COUNT_MAP_KEY, isAdd, 1)
    }

    fun getCommentCountOfNews(newsPk: String): Int {
        val allHistoryByKey = getAllHistoryByKey(NEWS_COMMENT_PK_COUNT_MAP_KEY)

        return allHistoryByKey?.get(newsPk) ?: 0
    }

    /**
     * Overwrites the stored count directly instead of going through record, so a count of 0 stays
     * as an entry rather than being removed.
     */
    fun recordCommentCountOfNews(newsPk: String?, count: Int) {
        if (newsPk == null) return
        val allHistoryByKey = getAllHistoryByKey(NEWS_COMMENT_PK_COUNT_MAP_KEY) ?: LinkedHashMap()

        allHistoryByKey[newsPk] = count

        mSharedPreferences.edit()
            .putString(NEWS_COMMENT_PK_COUNT_MAP_KEY, mGson.toJson(allHistoryByKey))
            .apply()
    }

    fun recordCommentOfNews(newsPk: String?, isAdd: Boolean) {
        if (newsPk == null) return

        record(newsPk, NEWS_COMMENT_PK_COUNT_MAP_KEY, isAdd, 1)
    }

    /**
     * Unlike getCommentCountOfNews, this returns null for an unknown key, so callers can tell
     * "never recorded" apart from zero.
     */
    fun getCommentCount(newsPk: String): Int? {
        val allHistoryByKey = getAllHistoryByKey(NEWS_COMMENT_PK_COUNT_MAP_KEY)

        return allHistoryByKey?.get(newsPk)
    }

    fun clearCommentCount() {
        mSharedPreferences.edit()
            .remove(NEWS_COMMENT_PK_COUNT_MAP_KEY)
            .remove(NEWS_DETAIL_COMMENT_PK_COUNT_MAP_KEY)
            .apply()
    }

    companion object {
        private const val NEWS_LIKE_PK_LIST_KEY = "news_like_pk_list_key"
        private const val NEWS_SHARE_PK_COUNT_MAP_KEY = "news_share_pk_count_map_key"
        private const val NEWS_COMMENT_PK_COUNT_MAP_KEY = "news_comment_pk_count_map_key"
        private const val NEWS_DETAIL_COMMENT_PK_COUNT_MAP_KEY = "news_comment_pk_count_map_key"
    }
}
