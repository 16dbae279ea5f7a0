/*
 * Tests the search screen reached from the home column's left icon. openSearch builds
 * SearchActivity from the intent that tap records and returns its SearchFragment together with
 * that intent, so a test can open a second screen and see what was kept. Tests type or tap
 * keywords, then check the result WebView's last URL, the backend's requests and store, and the
 * hot-word and history adapters.
 */
package com.sylato.rmt.main

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Search from a column's entrance: hot words, a keyword's result page, the kept history. */
@RunWith(RobolectricTestRunner::class)
class SearchTest : MainStart() {

    /** The search screen the column's search entrance opens, and the intent it was opened with. */
    private fun openSearch(): Pair<SearchFragment, Intent> {
        val main = startMain()
        runUntil { main.find<MainItemFragment>() != null }
        // The recorded intent must name SearchActivity before the activity is built from it.
        main.find<MainItemFragment>()!!.requireView().findViewById<View>(R.id.leftIcon)!!.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        return search(intent) to intent
    }

    /**
     * find() searches the new activity's visible fragments; !! fails the test if no SearchFragment
     * shows after setup.
     */
    private fun search(intent: Intent): SearchFragment = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get().find()!!

    /**
     * Each item is a bundle whose title is under "s_tag_title".
     */
    private fun SearchTagAdapter.titles() = items.map { it.getString("s_tag_title") }

    /**
     * setText followed by onEditorAction with IME_ACTION_SEARCH matches pressing the keyboard's
     * search action, which the field's editor listener handles.
     */
    private fun SearchFragment.type(keyword: String) = searchBarBinding!!.searchEditText.run {
        setText(keyword)
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Null until a search has loaded a page.
     */
    private fun SearchFragment.resultUrl(): String? = shadowOf(searchBinding!!.searchResultWeb).lastLoadedUrl

    /**
     * historyAdapter first holds the hot words. Searching loads the result page with the keyword
     * percent-encoded in the query, stores it first in main_searches, and shows it in tagAdapter
     * as history.
     */
    @Test
    fun aKeywordShowsItsResultPageAndIsKeptInTheHistory() {
        val backend = startBackend(sample.toString())
        val (search, _) = openSearch()
        runUntil { search.historyAdapter.titles() == listOf("公园", "天气") } // the hot words
        search.type("天气")
        runUntil { search.resultUrl()?.contains("/files/main_search.html?keyword=%E5%A4%A9%E6%B0%94") == true }
        assertEquals("天气", backend.store.getAsJsonArray("main_searches")[0].asJsonObject["keyword"].asString)
        runUntil { search.tagAdapter.titles() == listOf("天气") }
    }

    /**
     * Tapping the hot word at position 1 searches it and sends the word stat for w2. A second
     * screen opened from the same intent must then list that word first.
     */
    @Test
    fun aHotWordTapSearchesItAndCountsForTheHotList() {
        val backend = startBackend(sample.toString())
        val (search, intent) = openSearch()
        val hot = search.hotHistoryBinding!!.hotSearchContainer
        runUntil { hot.findViewHolderForAdapterPosition(1) != null }
        assertTrue(hot.top >= search.searchBarBinding!!.searchEditText.bottom) // the hot words show below the search bar
        hot.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 天气
        runUntil { search.resultUrl()?.contains("keyword=%E5%A4%A9%E6%B0%94") == true }
        runUntil { backend.requests.any { it.startsWith("/search/word_stat?_id=w2") } }

        val again = search(intent)
        runUntil { again.historyAdapter.titles() == listOf("天气", "公园") }
    }

    /**
     * An empty keyword gives the toast and no result request. After a real search, clearing must
     * null the stored history and hide its container at once, without waiting.
     */
    @Test
    fun anEmptyKeywordIsRefusedAndClearingForgetsTheHistory() {
        val backend = startBackend(sample.toString())
        val (search, _) = openSearch()
        search.type("")
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertFalse(backend.requests.any { it.startsWith("/search/result") })

        search.type("公园")
        runUntil { search.tagAdapter.titles() == listOf("公园") }
        search.hotHistoryBinding!!.historyClearBtn.performClick()
        assertNull(search.searchHistoryStore!!.getSearchHistory())
        assertEquals(View.GONE, search.hotHistoryBinding!!.historyContainer.visibility)
    }

    /**
     * The search key sent to the activity's onKeyDown also searches. The clear button follows the
     * text and also hides the result, and cancel finishes the activity.
     */
    @Test
    fun theSearchKeySearchesClearingTheTextHidesTheResultAndCancelCloses() {
        startBackend(sample.toString())
        val (search, _) = openSearch()
        val bar = search.searchBarBinding!!
        assertEquals(View.GONE, bar.searchClearTextBtn.visibility)
        bar.searchEditText.setText("公园")
        search.requireActivity().onKeyDown(KeyEvent.KEYCODE_SEARCH, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)) // the search key
        runUntil { search.resultUrl() != null }
        assertEquals(View.VISIBLE, search.searchBinding!!.searchResultWeb.visibility)
        assertEquals(View.VISIBLE, bar.searchClearTextBtn.visibility) // shown while there is text

        bar.searchClearTextBtn.performClick()
        assertEquals("", bar.searchEditText.text.toString())
        assertEquals(View.GONE, search.searchBinding!!.searchResultWeb.visibility)
        assertEquals(View.GONE, bar.searchClearTextBtn.visibility)

        bar.searchCancelBtn.performClick()
        assertTrue(search.requireActivity().isFinishing)
    }
}
