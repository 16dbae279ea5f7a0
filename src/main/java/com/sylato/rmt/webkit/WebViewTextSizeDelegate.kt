package com.sylato.rmt.webkit

import app.settings.ContentTextSize
import app.settings2.SharedPreferencesProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Carries the reader's content text size setting (Settings > text size) to article pages: the
 * page address gets a "text_size" query (1 small .. 4 extra large) unless it names one already.
 */
class WebViewTextSizeDelegate {

    /** The address with the text size added; null when it is not a http(s) address. */
    fun handleUrl(url: String): String? {
        val httpUrl = url.toHttpUrlOrNull() ?: return null
        if (httpUrl.queryParameter(TEXT_SIZE_QUERY) != null) return url
        val size = SharedPreferencesProvider.mSharedPreferences
            .getInt("content_text_size_key", ContentTextSize.NORMAL.itemType)
        return httpUrl.newBuilder().addQueryParameter(TEXT_SIZE_QUERY, size.toString()).build().toString()
    }

    private companion object {
        const val TEXT_SIZE_QUERY = "text_size"
    }
}
