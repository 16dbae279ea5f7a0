/*
 * Checks the mine tab on an app started afresh in each test, either signed out through start or as
 * user 7 through startSignedIn. Screens are reached by tapping their text or the header's
 * mineInfoLayer, and next builds whatever activity the app asked for, so the asserted classes pin
 * down where each tap leads. Waits poll either the visible views or the backend's recorded request
 * paths.
 */
package com.sylato.rmt.mine

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.szpmc.rmt.R
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.msg.MsgCenterActivity
import com.sylato.rmt.webkit.BrowserActivity
import com.sylato.rmt.webkit.BrowserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The mine tab: its rows in the window, its header signed out and signed in, check-in, the centres' pages, and the message centre's and the tab's dots. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest : MineStart() {

    @Test
    fun signedOutTheHeaderLeadsToSignIn() {
        val main = start()
        runUntil { findText(main, "点击登录") != null }
        main.requireViewById<View>(R.id.mineInfoLayer).performClick()
        // Signed out, the same header area leads to AuthorizedActivity instead of the personal
        // page.
        next(AuthorizedActivity::class.java)
    }

    @Test
    fun theRowsLieInsideTheWindowWithNoStatusBarInset() {
        val main = start()
        val window = main.window.decorView
        listOf("点击登录", "收藏和历史", "调试").forEach { text ->
            runUntil { findText(main, text) != null }
            val row = findText(main, text)!!
            val at = IntArray(2).also { row.getLocationInWindow(it) }
            // Each row must have a height, and its top y in window coordinates must lie from 0 up
            // to, but not at, the decor view's height.
            assertTrue(text, row.height > 0 && at[1] >= 0 && at[1] < window.height)
        }
    }

    @Test
    fun signedInTheHeaderShowsTheUserChecksInAndOpensTheOwnPage() {
        val main = startSignedIn()
        runUntil { findText(main, "小明") != null }
        assertTrue(findText(main, "爱看新闻") != null)
        assertTrue(tap(main, "签到"))
        runUntil { findText(main, "已签到") != null }
        // Check-in is shown twice: the button's text changes and a toast reports the success.
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast())

        main.requireViewById<View>(R.id.mineInfoLayer).performClick()
        val page = next(PersonalActActivity::class.java)
        // The request path, not the shown text, proves that the own page asked for its feed.
        runUntil { backend.requests.any { it.startsWith("/mine/feed") } }
        runUntil { findText(page, "爱看新闻") != null }
    }

    @Test
    fun theCentreRowsOpenTheirPagesAndTheMediaCentre() {
        val main = start()
        // Each centre row opens a BrowserActivity whose load URL extra ends in that page's file
        // path; the media row opens SubscriptionActivity instead.
        fun opened() = next(BrowserActivity::class.java).intent.getStringExtra(BrowserFragment.ARG_LOAD_URL_KEY)!!
        tap(main, "活动中心")
        assertTrue(opened().endsWith("/files/mine_activity.html"))
        tap(main, "我的爆料")
        assertTrue(opened().endsWith("/files/mine_clues.html"))
        tap(main, "媒体号")
        next(com.sylato.rmt.subscription.SubscriptionActivity::class.java)
    }

    @Test
    fun unreadMessagesShowTheirDotsAndOpeningATabMarksItRead() {
        // Two unread messages for user 7, one of kind sys and one of kind relate_me, raise the
        // row's dot and the bottom tab's dot.
        val main = startSignedIn(""", "mine_messages": [{"uid": "7", "kind": "sys"}, {"uid": "7", "kind": "relate_me"}]""")
        fun dot() = reveal(main, "消息中心")!!.let { row ->
            generateSequence(row) { it.parent as? View }.first { it.findViewById<View>(R.id.redDot) != null }.requireViewById<View>(R.id.redDot)
        }
        runUntil { dot().visibility == View.VISIBLE }
        // the mine bottom tab shows a dot too
        val tabs = main.requireViewById<TabLayout>(R.id.tablayoutMain)
        // The bottom tabs use custom views, so the mine tab is the one whose view tree holds a
        // TextView reading 我的.
        val mineTab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!! }.first { find(it) { v -> (v as? TextView)?.text == "我的" } != null }
        runUntil { mineTab.requireViewById<View>(R.id.bottomTabDot).visibility == View.VISIBLE }
        tap(main, "消息中心")
        val centre = next(MsgCenterActivity::class.java)
        fun tabDot(tab: String) = generateSequence(findText(centre, tab)) { it.parent as? View }
            .first { it.findViewById<View>(R.id.topTabDot) != null }.requireViewById<View>(R.id.topTabDot)
        // the centre asks for the latest counts; "related to me" keeps its dot until its tab is opened
        runUntil { backend.requests.count { it.startsWith("/mine/msg_count") } >= 2 }
        runUntil { findText(centre, "与我相关") != null && tabDot("与我相关").visibility == View.VISIBLE }
        Thread.sleep(500)
        tap(centre, "与我相关")
        runUntil { tabDot("与我相关").visibility != View.VISIBLE }
        // Opening the tab clears its dot while the centre stays open.
        assertFalse(centre.isFinishing)
    }
}
