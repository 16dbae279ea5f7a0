package app.main

import android.content.SharedPreferences

/**
 * The search history preferences of one search entrance (see [SearchHistoryStore]).
 */
internal class SearchPrefsProvider(private val pageId: String?) : () -> SharedPreferences {
    /**
     * Builds a new SearchHistoryStore for pageId on every call.
     */
    override fun invoke(): SharedPreferences = SearchHistoryStore(pageId).getSharedPreferences()
}
