/*
 * Checks the main screen built from the sample app style: the bottom and top tab titles, switching
 * pages by tapping bottom tabs, and the load-failure tip with a retry. Pages are found with
 * MainStart's find, which returns only visible fragments and searches child managers too.
 */
package com.sylato.rmt.main

import com.sylato.rmt.interest.InterestFragment
import com.sylato.rmt.mine.MineFragment
import com.google.android.material.tabs.TabLayout
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen: its bottom tabs from the app style, their pages, and a style that fails to load. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : MainStart() {

    @Test
    fun theBottomTabsOfTheStyleOpenTheirPages() {
        startBackend(sample.toString())
        val main = startMain()
        val screen = main.find<MainFragment>()!!
        runUntil { main.find<MainItemFragment>() != null }
        val bottom = screen.binding!!.tabLayout
        assertEquals(listOf("首页", "服务", "社区", "我的"), bottom.titles())
        val column = main.find<MainItemFragment>()!!
        val top = column.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("推荐", "要闻", "服务", "本地"), top.titles())
        assertEquals("首页", column.requireView().findViewById<android.widget.TextView>(R.id.serverTabTitle)!!.text.toString()) // the header's title

        bottom.tap("我的")
        runUntil { main.find<MineFragment>() != null }
        // find skips hidden fragments, so null means the column is hidden or removed while another
        // page shows.
        assertNull(main.find<MainItemFragment>())
        bottom.tap("社区")
        runUntil { main.find<InterestFragment>() != null }
        bottom.tap("首页")
        runUntil { main.find<MainItemFragment>() != null }
        // Returning to the first tab must reuse the same column fragment, not build a new one.
        assertSame(column, main.find<MainItemFragment>())
    }

    @Test
    fun aStyleThatFailsToLoadShowsItsMessageAndATapRetries() {
        // An empty store has no app_style, and the tip is expected to show the backend's message.
        // The style is then added to the store, and a tap on the container retries.
        val backend = startBackend("{}")
        val main = startMain()
        val screen = main.find<MainFragment>()!!
        runUntil { screen.loadingTipBinding.tipText.text.toString() == "no app_style" }

        backend.store.add("app_style", sample.get("app_style"))
        screen.loadingTipBinding.loadingContainer.performClick()
        runUntil { screen.binding!!.tabLayout.tabCount == 4 }
    }
}
