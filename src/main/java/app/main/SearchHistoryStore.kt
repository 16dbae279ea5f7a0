/*
 * Keeps search history as one joined string in SharedPreferences. Each page id gets its own
 * preferences file, and a null id uses the shared default. New terms go to the front, and an equal
 * older entry is removed.
 */
package app.main

import android.content.Context
import app.log2.AppUtils
import com.sylato.rmt.RmtApplication

class SearchHistoryStore(pageId: String?) {

    /**
     * The preferences file name depends on pageId, so "x" reads "user_search_sp_name_x" while null
     * reads "user_search_sp_name".
     */
    private val prefs by AppUtils.createLazy {
        val sharedPreferencesName = if (pageId == null) {
            "user_search_sp_name"
        } else {
            "user_search_sp_name_$pageId"
        }
        RmtApplication.getInstance().applicationContext.getSharedPreferences(sharedPreferencesName,
                Context.MODE_PRIVATE)
    }

    fun getSharedPreferences() = prefs

    /**
     * Puts text first in the history; an equal entry further down is dropped.
     */
    fun addHistoryText(text: String) {
        // Empty pieces are also dropped, such as the single "" that splitting an empty stored
        // string gives. For example, stored "a#_#~~~~b" plus "b" becomes "b#_#~~~~a".
        val history = getSearchHistory()?.filter { it.isNotEmpty() && it != text }.orEmpty()
        getSharedPreferences().edit()
            .putString("search_history_list_key", (listOf(text) + history).joinToString("#_#~~~~"))
            .apply()
    }

    fun getSearchHistory(): ArrayList<String>? {
        val sp = getSharedPreferences()
        // Returns null only when nothing is stored under the key. Otherwise the list keeps the
        // stored order, newest first.
        val historyListTemp = sp.getString("search_history_list_key", null)?.split("#_#~~~~")
        return historyListTemp?.takeIf { it.isNotEmpty() }?.let { arrayList -> ArrayList(arrayList.toList()) }
    }

}
