/*
 * Tests of the community tab, each built by communityTab on a fresh backend from subsData: it
 * signs in or clears the stored user, stores the joined circles under "token7", appends extra
 * square posts, opens MainActivity from the launcher intent and taps "社区" until the
 * InterestFragment's adapter holds more than one item. The tests then act on the tab through texts
 * and view ids and judge it by the backend's request log and store, counting
 * "/discussion/square_posts" and "/discussion/user_list" requests. Screens the tab starts are
 * opened by hand from nextStarted, whose intent also tells which activity a tap asked for.
 */
package com.sylato.rmt.interest

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.UserInfoPrefsProvider
import com.google.gson.JsonParser
import com.afollestad.materialdialogs.actions.getActionButton
import com.szpmc.rmt.R
import com.sylato.rmt.MainActivity
import com.sylato.rmt.discussion.DiscussionActivity
import com.sylato.rmt.subscription.SubscriptionActivity
import com.sylato.rmt.subscription.SubscriptionListFragment
import com.sylato.rmt.subscription.SubsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend

/** The community bottom tab (InterestFragment): joined circles, the square's posts and its pages, opening a circle, joining one. */
@RunWith(RobolectricTestRunner::class)
class InterestTabTest : SubsStandIn() {

    /**
     * Set by communityTab, so each test must call it before morePosts, squareRequests or any look
     * at the store.
     */
    private lateinit var backend: StandInBackend
    private lateinit var main: MainActivity

    /** [count] more posts of the running circle, older than the sample ones. */
    private fun morePosts(count: Int) = backend.store.getAsJsonArray("discussion_posts").apply {
        // The posts are appended after the sample ones, in circle d2, with pk q0, q1… and titles
        // 跑步打卡0, 跑步打卡1…; with count 12 the last is 跑步打卡11.
        repeat(count) { add(JsonParser.parseString("""{"pk": "q$it", "discussion_id": "d2", "title": "跑步打卡$it", "author": "小李", "author_uid": "u2"}""")) }
    }

    /** The main screen on the community tab, signed in with the circles [joined] (or signed out). */
    private fun communityTab(joined: String = "[]", signedIn: Boolean = true, posts: Int = 0): View {
        backend = startBackend(subsData())
        // Signing out here means consent skipped and preferences cleared, so no user from an
        // earlier start is left stored.
        if (signedIn) signIn(backend) else skipConsent().also { UserInfoPrefsProvider.mSharedPreferences.edit().clear().commit() }
        // joined is JSON array text, such as ["d1"]; the default "[]" joins no circle.
        backend.store.add("subs_user", JsonParser.parseString("""{"token7": {"discussion": $joined}}"""))
        morePosts(posts)
        main = open(MainActivity::class.java, launch().first())
        runUntil { find(main.window.decorView, "社区") != null }
        tap(main.window.decorView, "社区")
        // Walks every child fragment manager, since InterestFragment sits below the top level of
        // the activity's fragments.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val fragment = { all(main.supportFragmentManager).filterIsInstance<InterestFragment>().firstOrNull() }
        // The elvis binds tighter than the comparison: no fragment or no adapter counts as 0, and
        // the wait lasts until the count exceeds 1.
        runUntil { fragment()?.adapter?.itemCount ?: 0 > 1 }
        return fragment()!!.requireView()
    }

    /**
     * Tests compare this count before and after an action to tell a page load or reload from none.
     */
    private fun squareRequests() = backend.requests.count { it.startsWith("/discussion/square_posts") }

    @Test
    fun theTabShowsTheJoinedCirclesAndTheSquareAndOpensACircle() {
        val tab = communityTab("""["d1"]""")
        runUntil { find(tab, "周末晨跑") != null }
        // The strip of joined circles; 摄影圈 shows there because d1 was joined.
        val strip = tab.findViewById<View>(R.id.discussionMoveRv)!!
        runUntil { find(strip, "摄影圈") != null }
        tap(strip, "摄影圈")
        val intent = nextStarted()
        assertEquals(DiscussionActivity::class.java.name, intent.component!!.className)
        val circle = open(DiscussionActivity::class.java, intent)
        // Waiting for the circle's own post, then checking the square's newest is absent, shows
        // the screen lists only that circle.
        runUntil { find(circle.window.decorView, "今天的晚霞") != null } // the circle's post; the square's newest is of another circle
        assertEquals(null, find(circle.window.decorView, "周末晨跑"))
    }

    @Test
    fun aCircleJoinedFromAllCirclesIsKeptAndJoinsTheStrip() {
        val tab = communityTab()
        tab.findViewById<View>(R.id.discussionMoveV)!!.performClick()
        val intent = nextStarted()
        assertEquals(SubscriptionActivity::class.java.name, intent.component!!.className)
        val circles = open(SubscriptionActivity::class.java, intent)
        // The activity holds two list fragments told apart by tabFlag: false is all circles, true
        // is the user's own; single fails unless exactly one matches.
        val all = circles.supportFragmentManager.fragments.filterIsInstance<SubscriptionListFragment>().single { !it.tabFlag }.requireView()
        runUntil { find(all, "跑步圈") != null }
        row(all, "跑步圈").findViewById<View>(R.id.subscribeBtn)!!.performClick()
        // The backend must now hold d2, and only d2, as the user's joined circle.
        runUntil { subscribed(backend, "discussion") == listOf("d2") }
        // the global subscribe event reaches the tab behind: the circle joins its strip
        runUntil { tab.findViewById<View>(R.id.discussionMoveRv)?.let { find(it, "跑步圈") } != null }
    }

    @Test
    fun viewAllOpensMyCircles() {
        val tab = communityTab("""["d1"]""")
        runUntil { tab.findViewById<View>(R.id.discussionJoinedSubTitleTv)?.isShown == true }
        tab.findViewById<View>(R.id.discussionJoinedSubTitleTv)!!.performClick()
        val circles = open(SubscriptionActivity::class.java, nextStarted())
        val mine = circles.supportFragmentManager.fragments.filterIsInstance<SubscriptionListFragment>().single { it.tabFlag }.requireView()
        runUntil { find(mine, "摄影圈") != null }
        assertTrue(mine.isShown) // the "my" page is the one shown
    }

    @Test
    fun theSquareLoadsItsNextPageAtItsEndAndStopsAtTheLast() {
        // Three sample posts plus 12 added make 15, which the square serves as a page of 10 and
        // then 5.
        val tab = communityTab(posts = 12) // 15 posts: a page of 10, then 5
        val list = tab.findViewById<RecyclerView>(R.id.interestListContainer)!!
        // Opening the tab asks for the first page once.
        assertEquals(1, squareRequests())
        scrollToEnd(list)
        runUntil { squareRequests() == 2 }
        assertTrue(backend.requests.last { it.startsWith("/discussion/square_posts") }.contains("page=2"))
        // Above 14 items means the second page has arrived; scrolling to the end again then
        // reaches its last post.
        runUntil { list.adapter!!.itemCount > 14 }
        scrollToEnd(list)
        runUntil { find(tab, "跑步打卡11") != null }
        // The last page gives no next_url, so reaching its end adds no request: the count stays 2.
        assertEquals(2, squareRequests()) // no next_url on the last page: no further request
    }

    @Test
    fun pullingTheSquareDownShowsWhatWasPostedMeanwhile() {
        val tab = communityTab()
        // asList is a live view of the Gson array, so inserting at 0 puts 夜跑 first in the stored
        // posts.
        backend.store.getAsJsonArray("discussion_posts").asList()
            .add(0, JsonParser.parseString("""{"pk": "p9", "discussion_id": "d2", "title": "夜跑", "author": "小李", "author_uid": "u2"}"""))
        pull(tab.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.interestListRefresh)!!)
        runUntil { find(tab, "夜跑") != null }
    }

    @Test
    fun signingInFromTheTabReloadsItWithTheUsersCircles() {
        val tab = communityTab(signedIn = false)
        runUntil { find(tab, "周末晨跑") != null }
        // Signed out, the tab must not ask for the user's circles.
        assertTrue(backend.requests.none { it.startsWith("/discussion/user_list") })
        // A like needs a user, so the tap starts the sign-in screen that nextStarted returns.
        row(tab, "周末晨跑").findViewById<View>(R.id.discussionPostLikeTv)!!.performClick() // a like needs a user
        signInWithCode(backend, nextStarted())
        // After signing in the tab reloads: the square again, and the user's circles for the first
        // time.
        runUntil { squareRequests() > 1 && backend.requests.any { it.startsWith("/discussion/user_list") } }
    }

    @Test
    fun signingOutInTheSettingsReloadsTheTab() {
        val tab = communityTab("""["d1"]""")
        // Only an attached strip counts, so a view left over from before a reload cannot satisfy
        // the checks.
        val strip = { tab.findViewById<View>(R.id.discussionMoveRv)?.takeIf { it.isAttachedToWindow } }
        runUntil { strip()?.let { find(it, "摄影圈") } != null }
        // The count before signing out; any later square request above it is the reload.
        val loaded = squareRequests()
        tap(main.window.decorView, "我的")
        runUntil { find(main.window.decorView, "调试") != null }
        tap(main.window.decorView, "调试")
        val settings = open(com.sylato.rmt.settings.SettingsActivity::class.java, nextStarted())
        runUntil { find(settings.window.decorView, "退出登录") != null }
        tap(settings.window.decorView, "退出登录")
        runUntil { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? com.afollestad.materialdialogs.MaterialDialog)?.isShowing == true }
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog)
            .getActionButton(com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick()
        runUntil { squareRequests() > loaded }
        // The stored session list is empty, so the reload came after the session ended on the
        // backend.
        assertEquals(0, backend.store.getAsJsonArray("sessions").size()) // reloaded after the session ended
        tap(main.window.decorView, "社区")
        runUntil { tab.findViewById<View>(R.id.discussionMoveV)?.isShown == true } // the strip's "join a circle" tip
        // With no user, the strip no longer lists the circle joined before.
        assertEquals(null, strip()?.let { find(it, "摄影圈") })
    }
}
