/*
 * Keeps per-user lists of news keys, for collected and liked items, in shared preferences, with
 * each list saved as one delimited string. Reads split that string into an insertion-ordered set.
 * Updates load the set, add or remove one value, join it back and write it with apply. The
 * preferences file is picked lazily from the user id on first access, so it stays fixed for the
 * life of the instance.
 */
package app.comment.ui

import android.content.Context
import android.content.SharedPreferences
import app.cache.UserInfoStore
import app.log2.AppUtils
import com.sylato.rmt.RmtApplication

class HistoryStore {
    val userInfo = UserInfoStore()

    // One preferences file per logged-in user
    val sharedPreferences: SharedPreferences by lazy {
        val app = RmtApplication.instance.applicationContext
        val uid = userInfo.userId
        // For example, user id 42 gives news_detail_sp_name_42, and with no user the shared base
        // name is used.
        val name = if (uid == null) "news_detail_sp_name" else "news_detail_sp_name_$uid"
        app.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    // History lists are stored as one string joined by ",#_#,"
    fun loadHistorySet(key: String): Set<String>? {
        val sp = sharedPreferences
        val raw = sp.getString(key, null) ?: return null
        val parts: List<String> = raw.split(",#_#,")
        // Duplicates collapse and first-seen order is kept, so "a,#_#,b,#_#,a" loads as {a, b}.
        return if (parts.isEmpty()) null else parts.toCollection(LinkedHashSet())
    }

    fun isInHistory(newsPk: String?, key: String): Boolean {
        if (newsPk.isNullOrEmpty()) return false
        val all = loadHistorySet(key) ?: return false
        return all.contains(newsPk)
    }

    fun isCollected(newsPk: String?): Boolean {
        val all = loadHistorySet("collect_history_list_key")
        // Blank keys are never reported as collected, while isInHistory only rejects null or empty
        // ones.
        return !newsPk.isNullOrBlank() && all?.contains(newsPk) == true
    }

    fun isLiked(newsPk: String?): Boolean {
        return isInHistory(newsPk, "like_history_list_key")
    }

    fun isLikedNews(newsPk: String?): Boolean {
        return isInHistory(newsPk, "like_history_list_key")
    }

    fun updateHistoryList(value: String, add: Boolean, listKey: String) {
        val all = loadHistorySet(listKey)?.toMutableSet()
            ?: if (!add) return else mutableSetOf()
        if (add) all.add(value) else all.remove(value)
        val joined = all.joinToString(",#_#,")
        AppUtils.log(msg = "allLikeHistoryNewsPk: $joined")
        sharedPreferences.edit().putString(listKey, joined).apply()
    }

    fun setCollectHistory(newsPk: String, add: Boolean) {
        val all = loadHistorySet("collect_history_list_key")?.toMutableSet()
            ?: if (!add) return else mutableSetOf()
        if (add) all.add(newsPk) else all.remove(newsPk)
        val joined = all.joinToString(",#_#,")
        AppUtils.log(msg = "allCollectHistoryNewsPk: $joined")
        sharedPreferences.edit().putString("collect_history_list_key", joined).apply()
    }

    fun setLikeHistory(newsPk: String, add: Boolean) {
        updateHistoryList(newsPk, add, "like_history_list_key")
    }
}
