/*
 * Tests the favourites and history screen of the Mine page. Each test signs in with extra store
 * JSON, taps the entry, and works with the tab fragments of FavAndHistoryActivity found by
 * argFlag. The store holds favourites a1 and a2 and one read record for uid 7, plus a favourite of
 * a1 for uid 8, and the expected lists hold only uid 7's entries.
 */
package com.sylato.rmt.mine

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.sylato.rmt.detail.NewsDetailActivity
import com.sylato.rmt.mine.fav.FavAndHistoryActivity
import com.sylato.rmt.mine.fav.FavAndHistoryFragment
import com.sylato.rmt.mine.fav.FavAndHistorySearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Favourites and history: the lists from the store, deleting by multi-select, paging, opening and searching. */
@RunWith(RobolectricTestRunner::class)
class FavAndHistoryTest : MineStart() {

    /**
     * Begins with a comma because startSignedIn splices it after other members of a JSON object;
     * more is appended the same way.
     */
    private val articles = """, "detail_articles": {"a1": {"title": "公园改造完成", "author": "本地新闻", "datetime": "2026-12-01 09:30"},
        "a2": {"title": "新图书馆开放", "author": "本地新闻", "datetime": "2026-12-02 09:30"}},
        "detail_favs": [{"uid": "7", "pk": "a1"}, {"uid": "7", "pk": "a2"}, {"uid": "8", "pk": "a1"}],
        "detail_read_stats": [{"_uid": "7", "pk": "a2"}]"""

    private fun openFavourites(more: String = ""): FavAndHistoryActivity {
        val main = startSignedIn(articles + more)
        tap(main, "收藏和历史")
        return next(FavAndHistoryActivity::class.java)
    }

    private fun FavAndHistoryActivity.tab(position: Int): FavAndHistoryFragment {
        var tab: FavAndHistoryFragment? = null
        // argFlag is the tab index plus one. also captures the fragment inside the condition, so
        // the one returned is the one that ended the wait.
        runUntil { supportFragmentManager.fragments.filterIsInstance<FavAndHistoryFragment>().firstOrNull { it.argFlag == position + 1 }.also { tab = it } != null }
        return tab!!
    }

    /**
     * Items without an article title are dropped, so only article rows are compared.
     */
    private fun FavAndHistoryFragment.titles() = listAdapter.items.mapNotNull { it.getString("p_article_title") }

    @Test
    fun favouritesAreListedAndTheSelectedOnesDeleted() {
        val activity = openFavourites()
        val favourites = activity.tab(0)
        // a2 is expected before a1.
        runUntil { favourites.titles() == listOf("新图书馆开放", "公园改造完成") }

        // The edit button must put the multi-select adapter in selectMode 2 before a checkbox is
        // tapped. The row's checkbox is found by climbing from its title to the first ancestor
        // that holds one.
        activity.mBinding.favHEditBtn.performClick()
        runUntil { favourites.multiSelectAdapter!!.selectMode == 2 }
        runUntil { findText(activity, "公园改造完成") != null }
        generateSequence(findText(activity, "公园改造完成")) { it.parent as? View }
            .first { it.findViewById<View>(sylato.support.adapter.R.id.checkBox) != null }
            .requireViewById<View>(sylato.support.adapter.R.id.checkBox).performClick()
        activity.requireViewById<View>(sylato.support.adapter.R.id.zsaDeleteAllBtn).performClick()
        // Only uid 7's a1 favourite may go. The list drops it, and the store keeps the other two,
        // including uid 8's a1.
        runUntil { stored("detail_favs").none { it.asJsonObject.get("uid").asString == "7" && it.asJsonObject.get("pk").asString == "a1" } }
        assertEquals(listOf("新图书馆开放"), favourites.titles())
        assertEquals(2, stored("detail_favs").size())
    }

    @Test
    fun historyListsWhatWasReadAndATapOpensIt() {
        val activity = openFavourites()
        tap(activity, "历史")
        val history = activity.tab(1)
        runUntil { history.titles() == listOf("新图书馆开放") }
        // tap() itself serves as the condition, since the row may not be laid out yet.
        runUntil { tap(activity, "新图书馆开放") }
        next(NewsDetailActivity::class.java)
    }

    @Test
    fun moreFavouritesLoadPageByPageUntilTheEnd() {
        // A page size of 1 gives one favourite per request. Once both show, one more loadNextPage
        // must send no fav_list request. A request that never comes cannot be awaited, so a fixed
        // 300 ms is given instead.
        val activity = openFavourites(""", "mine_page_size": 1""")
        val favourites = activity.tab(0)
        runUntil { favourites.titles().isNotEmpty() }
        favourites.loadNextPage() // (a first page shorter than the screen may have asked for the next one itself)
        runUntil { favourites.titles() == listOf("新图书馆开放", "公园改造完成") }
        val asked = backend.requests.count { it.startsWith("/mine/fav_list") }
        favourites.loadNextPage()
        Thread.sleep(300)
        assertEquals(asked, backend.requests.count { it.startsWith("/mine/fav_list") })
    }

    @Test
    fun searchingNeedsAKeyword() {
        val activity = openFavourites()
        runUntil { activity.tab(0).titles().isNotEmpty() }
        // The search bar opens a separate activity. An empty keyword there must give the toast and
        // no fav_search request, and a keyword must load the search page with kind=fav.
        activity.tab(0).mFragmentBinding.favHSearchBar.performClick()
        val search = next(FavAndHistorySearchActivity::class.java)
        val input = search.requireViewById<EditText>(com.szpmc.rmt.R.id.searchEditText)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        runUntil { ShadowToast.getTextOfLatestToast() == "请输入搜索内容" }
        assertTrue(backend.requests.none { it.startsWith("/mine/fav_search") })

        input.setText("公园")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val page = search.requireViewById<android.webkit.WebView>(com.szpmc.rmt.R.id.searchResultWeb)
        runUntil { org.robolectric.Shadows.shadowOf(page).lastLoadedUrl?.contains("/files/mine_search.html?kind=fav&keyword=") == true }
    }
}
