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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A column's news list, its rows, the block screen a row opens, and the web column. */
@RunWith(RobolectricTestRunner::class)
class NewsListTest : MainStart() {

    private fun MainActivity.openColumn(title: String) {
        runUntil { find<MainItemFragment>() != null }
        find<MainItemFragment>()!!.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.tap(title)
    }

    private fun NewsListContainerFragment.titles(): List<String?> = newsListAdapter!!.mListData.map { it.getString("p_article_title") }

    private fun NewsListContainerFragment.row(title: String): Int = titles().indexOf(title)

    private fun NewsListContainerFragment.tapRow(title: String) {
        val list = binding!!.newsContainerListView
        runUntil { list.scrollToPosition(row(title)); list.findViewHolderForAdapterPosition(row(title)) != null }
        list.findViewHolderForAdapterPosition(row(title))!!.itemView.performClick()
    }

    /** The list scrolled to its last row, then a finger dragging it up, as a person does to see what is below. */
    private fun NewsListContainerFragment.scrollToEnd() {
        val list: RecyclerView = binding!!.newsContainerListView
        runUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) != null }
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
            .forEach { (action, y) -> list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
    }

    /** A pull on the list, as its refresh layout reports it. */
    private fun SwipeRefreshLayout.pull() =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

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

    @Test
    fun aRowOpensItsArticleOrItsBlockScreen() {
        val backend = startBackend(sample.toString())
        val main = startMain()
        main.openColumn("要闻")
        runUntil { main.find<NewsListContainerFragment>()?.titles()?.contains("市政府召开新闻发布会") == true }
        val news = main.find<NewsListContainerFragment>()!!
        val app = shadowOf(RuntimeEnvironment.getApplication())

        news.tapRow("市政府召开新闻发布会")
        runUntil { backend.requests.any { it.startsWith("/news/stat?kind=click&pk=m_n2") } }
        assertEquals(NewsDetailActivity::class.java.name, app.nextStartedActivity.component!!.className)

        news.scrollToEnd()
        runUntil { news.titles().contains("财经专栏") }
        news.tapRow("财经专栏")
        val opened = app.nextStartedActivity
        assertEquals(BlockActivity::class.java.name, opened.component!!.className)
        val block = Robolectric.buildActivity(BlockActivity::class.java, opened).setup().get()
        runUntil { block.find<NewsListContainerFragment>()?.titles()?.contains("本地消费数据发布") == true }
        block.requireViewById<android.view.View>(R.id.blockBackBtn).performClick()
        assertTrue(block.isFinishing)
    }

    @Test
    fun aFailedReloadShowsItsMessageAndReselectingTheTabLoadsAgain() {
        val backend = startBackend(sample.toString())
        val main = startMain()
        main.openColumn("要闻")
        runUntil { main.find<NewsListContainerFragment>()?.titles()?.contains("新区规划公示") == true }
        val news = main.find<NewsListContainerFragment>()!!
        val blocks = backend.store.getAsJsonObject("main_news_blocks")
        val b1 = blocks.remove("b1")
        news.binding!!.newsContainerRefreshLL.pull()
        runUntil { news.tip2Binding!!.tipText.text.toString() == "栏目不存在" }

        blocks.add("b1", b1.asJsonObject.deepCopy().apply { getAsJsonArray("list").remove(0) })
        main.find<MainFragment>()!!.binding!!.tabLayout.tap("首页") // reselecting the bottom tab refreshes the page
        runUntil { news.titles().isNotEmpty() && !news.titles().contains("社区新闻：公园改造完成") }
    }

    @Test
    fun theWebColumnLoadsItsPage() {
        startBackend(sample.toString())
        val main = startMain()
        main.openColumn("服务")
        runUntil { main.find<NewsWebContainerFragment>() != null }
        val web = main.find<NewsWebContainerFragment>()!!.webBinding!!.newsContainerWebView
        runUntil { shadowOf(web).lastLoadedUrl?.contains("/files/main_web.html?") == true }
    }
}

