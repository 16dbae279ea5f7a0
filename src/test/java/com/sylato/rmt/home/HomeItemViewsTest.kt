package com.sylato.rmt.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sylato.rmt.main.NewsListContainerFragment
import com.sylato.rmt.home.widget.MSSViewHolder
import com.sylato.rmt.content.BlockActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import sylato.banner.BannerView
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rows of the home feed, a block screen and a news column, one for each item type they serve; the feed's carousel turning by itself and looping. */
@RunWith(RobolectricTestRunner::class)
class HomeItemViewsTest : HomeStart() {

    /** Each row of [list], from [from] on: the class of its holder and the texts it shows. */
    private fun rows(list: RecyclerView, from: Int = 0): List<Pair<String, List<String>>> =
        (from until list.adapter!!.itemCount).map { row(list, it).let { holder -> holder.javaClass.simpleName to texts(holder.itemView) } }

    /** A finger dragging [list] up, as a person does at its end to see what is below. */
    private fun drag(list: RecyclerView) {
        // All events share one down time and event time. The finger moves from y 400 to 100, 300
        // px up, so the list's content scrolls toward its end.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
            .forEach { (action, y) -> list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
    }

    @Test
    fun eachItemTypeTheListsServeRenders() {
        val backend = startBackend(columns)
        // 三图新闻 has a fourth picture, more than its row has places for
        backend.store.getAsJsonObject("home_channels").getAsJsonObject("rec").getAsJsonObject("news_feed").getAsJsonArray("list")[3]
            .asJsonObject.getAsJsonArray("thumbnail_pics").let { it.add(it[0]) }
        val home = startHome { it.adapter != null }
        // Rows from 7 on are the news list's articles, after the seven block rows.
        val feed = rows(home.binding!!.listContentContainer, 7)
        assertEquals(listOf("ArticleNormalView", "ArticleNormalView", "ArticleOnePicView", "ArticleThreePicView", "ArticleBigPicView",
            "ArticleVideoView", "ArticleOnePicView", "NewsVideoAlbumItemViewHolder", "NewsTopicItemViewHolder"), feed.map { it.first })
        listOf("社区新闻：公园改造完成", "专辑第一集", "单图新闻", "三图新闻", "大图新闻", "专辑第二集", "图集新闻", "视频专辑", "专题报道")
            .zip(feed) { title, (holder, texts) -> assertTrue("$holder $texts", title in texts) }

        // the block screen the news list's "more" opens: the block's header, its articles, the load-next footer
        (row(home.binding!!.listContentContainer, 6) as MSSViewHolder).binding.moreText.performClick()
        val blockScreen = Robolectric.buildActivity(BlockActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val seen = mutableSetOf<String>()
        // seen accumulates across polls and each poll drags once more, because the header and the
        // load-next footer need not be on screen at the same time.
        runUntil { shown(blockScreen.supportFragmentManager, NewsListContainerFragment::class.java)?.binding?.newsContainerListView?.let { list ->
            list.adapter != null && seen.addAll(rows(list).map { it.first }).let { drag(list); seen.containsAll(listOf("BlockHeaderViewHolder", "DetailCommentFooterViewHolder")) } } == true }

        // the news column 要闻: its carousel (each show type in turn), focus news, column menu, articles
        val block = backend.store.getAsJsonObject("main_news_blocks").getAsJsonObject("b1")
        // Added to the store before the column is opened, so its first load already carries them.
        block.add("focus_news", JsonParser.parseString("""{"weight": "1", "list": [{"pk": "d_v1", "title": "焦点视频", "promotion_img": "/files/home_pic.png"},
            {"pk": "d_v2", "title": "焦点视频二", "promotion_img": "/files/home_pic.png"}]}"""))
        block.add("column_menu", JsonParser.parseString("""{"show_type": "1", "height": "40", "list": [{"pk": "c1", "title": "本地"}, {"pk": "c2", "title": "民生"}]}"""))
        val top = home.requireActivity().window.decorView.findViewById<TabLayout>(R.id.tabLayout)!!
        // The tab title is a text view; the tap goes to its first clickable ancestor.
        find(top, "要闻")!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.isClickable } }.performClick()
        // An empty show_type is expected to give the plain banner holder.
        listOf("" to "ArticleBannerView", "full" to "ArticleBannerFullView", "multi" to "ArticleBannerMultiView", "multi_left" to "ArticleBannerMultiLeftView")
            .forEach { (showType, holder) ->
                block.getAsJsonObject("carousel").addProperty("show_type", showType)
                bottomTabs(home).let { it.getTabAt(it.selectedTabPosition)!!.view.performClick() } // reselecting the tab reloads the column
                runUntil { shown(home.requireActivity().supportFragmentManager, NewsListContainerFragment::class.java)?.binding?.newsContainerListView?.let { list ->
                    list.adapter != null && rows(list).map { it.first }.also { seen.addAll(it) }.contains(holder) } == true }
            }
        // seen collects holders from every load above, so these may come from any of them.
        assertTrue(seen.toString(), seen.containsAll(listOf("VideoBannerMultiLeftView", "ArticleColumnMenuView", "ArticleNormalView")))
    }

    @Test
    fun theCarouselTurnsByItselfAndComesBackToItsFirstItem() {
        val backend = startBackend(sample)
        val banner = row(startHome { it.adapter != null }.binding!!.listContentContainer, 0).itemView as BannerView
        // Robolectric moves its clock on by a frame at each frame drawn unless its Choreographer is paused: a sliding page
        // would run the clock (and the carousel) through many intervals at once
        ShadowChoreographer.setPaused(true)
        val indicator = banner.bannerBinding.zcbIndicator.indicatorOptions
        val pager = banner.bannerBinding.zcbBanner
        // The holder of the current page in ViewPager2's inner RecyclerView; null until that page
        // is laid out.
        val page = { ((pager.delegate!!.view as ViewPager2).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView?.let(::texts) }
        val shown = { backend.store.getAsJsonArray("home_stats")?.map { it.asJsonObject }
            ?.filter { it["kind"].asString == "show" && it["block"].asString == "carousel" }?.map { it["pk"].asString } ?: emptyList() }
        runUntil { shown() == listOf("d_a1", "d_v1") && indicator.currentPosition == 1 && page()?.contains("视频新闻") == true } // the first page counted at once, the second after the interval
        runUntil { indicator.currentPosition == 0 && page()?.contains("社区新闻：公园改造完成") == true } // after the last comes the first again
        assertEquals(listOf("d_a1", "d_v1"), shown()) // an item shown again is counted once
    }
}
