/*
 * Tests the news columns inside the main screen. Each test opens a top tab of the home column and
 * waits for its NewsListContainerFragment to list titles from the adapter's row bundles. It then
 * scrolls, taps rows or text, pulls to refresh, or edits backend.store, and checks the titles, the
 * activities started and the stat requests in backend.requests. The private helpers reach views as
 * a user would, scrolling a row into view, tapping the clickable ancestor of a text and sending
 * touch events, so the real listeners run.
 */
package com.sylato.rmt.main

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.szpmc.rmt.R
import com.sylato.rmt.MainActivity
import com.sylato.rmt.content.BlockActivity
import com.sylato.rmt.detail.NewsDetailActivity
import com.sylato.rmt.detail.flow.VideoFlowFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A column's news list, its rows, the block screen a row opens, third-level tabs, and the web column. */
@RunWith(RobolectricTestRunner::class)
class NewsListTest : MainStart() {

    /**
     * The top tab layout lives inside MainItemFragment's view, so the page is awaited before tap
     * looks up the tab by title.
     */
    private fun MainActivity.openColumn(title: String) {
        runUntil { find<MainItemFragment>() != null }
        find<MainItemFragment>()!!.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.tap(title)
    }

    /**
     * Rows without a title give null rather than being dropped, so each index stays the row's
     * adapter position, which row() relies on.
     */
    private fun NewsListContainerFragment.titles(): List<String?> = newsListAdapter!!.mListData.map { it.getString("p_article_title") }

    /**
     * The position of the first row with this title, as an adapter position.
     */
    private fun NewsListContainerFragment.row(title: String): Int = titles().indexOf(title)

    private fun NewsListContainerFragment.tapRow(title: String) {
        val list = binding!!.newsContainerListView
        // The scroll sits inside the condition, so each check scrolls again. A view holder exists
        // only once the row is laid out, and the click on its item view runs the row's own
        // listener.
        runUntil { list.scrollToPosition(row(title)); list.findViewHolderForAdapterPosition(row(title)) != null }
        list.findViewHolderForAdapterPosition(row(title))!!.itemView.performClick()
    }

    /** The page of the top tab [title], and the list its third-level tab shows. */
    private fun MainActivity.column(title: String): SecondaryTabFragment? = find<MainItemFragment>()?.childFragmentManager?.fragments
        ?.filterIsInstance<SecondaryTabFragment>()?.firstOrNull { it.arguments?.getString("s_tab_title_key") == title }

    /**
     * The safe cast gives null while another fragment or none is in the container, which the
     * callers' conditions treat as not ready yet.
     */
    private fun SecondaryTabFragment.news() = childFragmentManager.findFragmentById(R.id.secondaryContainerView) as? NewsListContainerFragment

    /** A tap on the text [text] shown under [view], as a finger gives it to the view that takes it. */
    private fun tapText(view: android.view.View, text: String) {
        // Waits for the text to be on screen before walking its parents.
        runUntil { find(view, text) != null }
        // Climbs from the view holding the text through its parents to the first with a click
        // listener, as a touch on a label reaches the enclosing clickable item. first() throws if
        // no ancestor is clickable.
        generateSequence(find(view, text)) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** The list scrolled to its last row, then a finger dragging it up, as a person does to see what is below. */
    private fun NewsListContainerFragment.scrollToEnd() {
        val list: RecyclerView = binding!!.newsContainerListView
        // The count is read again on each check, since loading can add rows while it waits.
        runUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) != null }
        val t = SystemClock.uptimeMillis()
        // One gesture at x 100, all stamped with time t: down at y 400, moves to 300 and then 100,
        // up at 100. This is a 300-pixel upward drag sent straight to the list's
        // dispatchTouchEvent, so its scroll handling sees a drag at the end.
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
            .forEach { (action, y) -> list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
    }

    /** A pull on the list, as its refresh layout reports it. */
    private fun SwipeRefreshLayout.pull() =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /**
     * Block b1 must give its first page, a show stat once the drag ends, then a second page. After
     * the second drag the footer reaches no-more, and exactly two list requests for b1 mean that
     * drag asked for no third page.
     */
    @Test
    fun theNewsColumnListsItsBlockPageByPageUntilTheEnd() {
        val backend = startBackend(sample.toString())
        val main = startMain()
        main.openColumn("要闻")
        runUntil { main.find<NewsListContainerFragment>()?.titles()?.contains("新区规划公示") == true }
        val news = main.find<NewsListContainerFragment>()!!
        assertTrue(news.titles().contains("社区新闻：公园改造完成")) // an article of the store, by its pk
        news.scrollToEnd()
        runUntil { backend.requests.any { it.startsWith("/news/stat?kind=show&pk=") } } // the rows shown when the list stops are counted
        runUntil { news.titles().contains("交通出行提示") } // the next page, at the bottom
        news.scrollToEnd()
        runUntil { news.footerController!!.isNoMore }
        assertEquals(2, backend.requests.count { it.startsWith("/news/list?block=b1") })
    }

    /**
     * An article row starts NewsDetailActivity after a click stat for its pk. A block row on the
     * second page starts BlockActivity, whose screen must list the block's own rows and finish on
     * its back button.
     */
    @Test
    fun aRowOpensItsArticleOrItsBlockScreen() {
        val backend = startBackend(sample.toString())
        val main = startMain()
        main.openColumn("要闻")
        runUntil { main.find<NewsListContainerFragment>()?.titles()?.contains("市政府召开新闻发布会") == true }
        val news = main.find<NewsListContainerFragment>()!!
        val app = shadowOf(RuntimeEnvironment.getApplication())

        news.tapRow("市政府召开新闻发布会")
        // The stat is awaited before the intent is read. nextStartedActivity consumes what it
        // returns, so the later call sees the block's intent.
        runUntil { backend.requests.any { it.startsWith("/news/stat?kind=click&pk=m_n2") } }
        assertEquals(NewsDetailActivity::class.java.name, app.nextStartedActivity.component!!.className)

        news.scrollToEnd()
        runUntil { news.titles().contains("财经专栏") }
        news.tapRow("财经专栏")
        val opened = app.nextStartedActivity
        assertEquals(BlockActivity::class.java.name, opened.component!!.className)
        // Robolectric only records started intents, so the block screen is built from the recorded
        // one by hand.
        val block = Robolectric.buildActivity(BlockActivity::class.java, opened).setup().get()
        runUntil { block.find<NewsListContainerFragment>()?.titles()?.contains("本地消费数据发布") == true }
        block.requireViewById<android.view.View>(R.id.blockBackBtn).performClick()
        assertTrue(block.isFinishing)
    }

    /**
     * The carousel is the first row whose bundle has "p_article_gallery". Once its view shows the
     * stored article, its text must carry the author and time, no text may contain "null", and a
     * tap on the title must send d_a1's click stat and open the detail.
     */
    @Test
    fun theCarouselShowsItsArticleAndATapOpensIt() {
        val backend = startBackend(sample.toString())
        val main = startMain()
        main.openColumn("要闻")
        runUntil { main.find<NewsListContainerFragment>()?.titles()?.contains("新区规划公示") == true }
        val news = main.find<NewsListContainerFragment>()!!
        val list = news.binding!!.newsContainerListView
        val carousel = news.newsListAdapter!!.mListData.indexOfFirst { it.containsKey("p_article_gallery") }
        runUntil { list.findViewHolderForAdapterPosition(carousel)?.let { find(it.itemView, "社区新闻：公园改造完成") } != null }
        val item = list.findViewHolderForAdapterPosition(carousel)!!.itemView
        assertTrue(texts(item).any { it.startsWith("本地新闻 ") }) // the stored article's author and time
        assertFalse(texts(item).any { "null" in it })
        tapText(item, "社区新闻：公园改造完成")
        runUntil { backend.requests.any { it.startsWith("/news/stat?kind=click&pk=d_a1") } }
        assertEquals(NewsDetailActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    /**
     * Block b4, reached from the local column, must put a VideoFlowFragment in blockContainer
     * whose list holds at least two items, and must have requested b4's list.
     */
    @Test
    fun aVideoBlockOpensItsVideoFlowInTheBlockScreen() {
        val backend = startBackend(sample.toString())
        val main = startMain()
        main.openColumn("本地")
        runUntil { main.column("本地")?.news()?.titles()?.contains("视频专栏") == true }
        main.column("本地")!!.news()!!.tapRow("视频专栏")
        val block = Robolectric.buildActivity(BlockActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        runUntil { (block.supportFragmentManager.findFragmentById(R.id.blockContainer) as? VideoFlowFragment)?.view
            ?.findViewById<RecyclerView>(R.id.listContentContainer)?.adapter?.itemCount?.let { it >= 2 } == true }
        assertTrue(backend.requests.any { it.startsWith("/news/list?block=b4") })
    }

    /**
     * Tapping a third-level tab swaps the list fragment in the container, so news() is looked up
     * again on each check. The new block is empty, so once loading is done the list shows the
     * empty text and none of the old rows.
     */
    @Test
    fun aColumnsThirdLevelTabsShowTheirBlocks() {
        startBackend(sample.toString())
        val main = startMain()
        main.openColumn("本地")
        runUntil { main.column("本地")?.news()?.titles()?.contains("本地消费数据发布") == true }
        val column = main.column("本地")!!
        column.requireView().findViewById<TabLayout>(R.id.secondaryTabLayout)!!.tap("美食")
        runUntil { column.news()?.let { it.isLoadingDone && find(it.binding!!.newsContainerListView, "暂无内容") != null } == true } // an empty block
        assertFalse(column.news()!!.titles().contains("本地消费数据发布"))
    }

    /**
     * Both targets sit in the same local list. peekNextStartedActivity waits without consuming, so
     * the next nextStartedActivity still returns the menu's BlockActivity intent before the focus
     * news starts the detail.
     */
    @Test
    fun theColumnMenuAndTheFocusNewsOpenTheirContent() {
        val backend = startBackend(sample.toString())
        val main = startMain()
        main.openColumn("本地")
        runUntil { main.column("本地")?.news()?.titles()?.contains("本地消费数据发布") == true }
        val list = main.column("本地")!!.news()!!.binding!!.newsContainerListView
        val app = shadowOf(RuntimeEnvironment.getApplication())
        tapText(list, "美食专栏") // the column menu
        runUntil { app.peekNextStartedActivity() != null }
        assertEquals(BlockActivity::class.java.name, app.nextStartedActivity.component!!.className)
        tapText(list, "社区新闻：公园改造完成") // the focus news
        runUntil { backend.requests.any { it.startsWith("/news/stat?kind=click&pk=d_a1") } }
        assertEquals(NewsDetailActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    /**
     * Each step changes the store and then reloads the same fragment another way: a pull, then
     * reselecting the bottom tab, then reselecting the top tab. A title vanishing after each step
     * proves that step reloaded it in place.
     */
    @Test
    fun aFailedReloadShowsItsMessageAndReselectingTheTabLoadsAgain() {
        val backend = startBackend(sample.toString())
        val main = startMain()
        main.openColumn("要闻")
        runUntil { main.find<NewsListContainerFragment>()?.titles()?.contains("新区规划公示") == true }
        val news = main.find<NewsListContainerFragment>()!!
        val blocks = backend.store.getAsJsonObject("main_news_blocks")
        val b1 = blocks.remove("b1")
        // pull() calls the layout's private listener by reflection, as a finished swipe would. b1
        // is already gone from the store, so the refresh fails with the tip.
        news.binding!!.newsContainerRefreshLL.pull()
        runUntil { news.tip2Binding!!.tipText.text.toString() == "栏目不存在" }

        // The copy is re-added without its first row, leaving the removed b1 object unchanged.
        blocks.add("b1", b1.asJsonObject.deepCopy().apply { getAsJsonArray("list").remove(0) })
        main.find<MainFragment>()!!.binding!!.tabLayout.tap("首页") // reselecting the bottom tab refreshes the page
        runUntil { news.titles().isNotEmpty() && !news.titles().contains("社区新闻：公园改造完成") }

        // The stored b1 itself is edited this time, dropping its current first row.
        blocks.getAsJsonObject("b1").getAsJsonArray("list").remove(0)
        main.openColumn("要闻") // so does reselecting the top tab
        runUntil { !news.titles().contains("市政府召开新闻发布会") }
    }

    /**
     * The service column is a WebView page. A pull must call reload exactly once, and
     * onPageFinished from the view's own client must end refreshing. isRefreshing is set by hand
     * because pull() skips the gesture that would set it.
     */
    @Test
    fun theWebColumnLoadsItsPageAndAPullReloadsIt() {
        startBackend(sample.toString())
        val main = startMain()
        main.openColumn("服务")
        runUntil { main.find<NewsWebContainerFragment>() != null }
        val page = main.find<NewsWebContainerFragment>()!!.webBinding!!
        val web = shadowOf(page.newsContainerWebView)
        runUntil { web.lastLoadedUrl?.contains("/files/main_web.html?") == true }

        val reloads = web.reloadInvocations
        page.newsContainerRefreshLL.isRefreshing = true
        page.newsContainerRefreshLL.pull()
        assertEquals(reloads + 1, web.reloadInvocations)
        web.webViewClient.onPageFinished(page.newsContainerWebView, web.lastLoadedUrl) // the page comes back: the pull ends
        assertFalse(page.newsContainerRefreshLL.isRefreshing)
    }
}

