/*
 * Opens SubscriptionActivity straight from its launcher intent, for news blocks or discussion
 * circles on a given tab. It runs against the sample subscription data with user 7 signed in and a
 * chosen set of subscribed pks in subs_user. Helpers reach the "all" list, the circles' own list
 * or the UserSubscriptionFragment page through the fragment manager, and find rows by their text.
 * The tests subscribe and unsubscribe, enter and leave edit mode, loop the banner and pull to
 * refresh. They also check that subscribed flags and the cached "mine" list are reloaded on resume
 * and after a minute, reading the backend's subs_user store and request log.
 */
package com.sylato.rmt.subscription

import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.subscription.content.SubscriptionContentType
import com.google.gson.JsonParser
import com.szpmc.rmt.R
import com.sylato.rmt.content.BlockActivity
import com.sylato.rmt.subscription.user.UserSubscriptionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The subscription screen (SubscriptionActivity, opened as home "more", the mine tab and the interest tab open it). */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreenTest : SubsStandIn() {

    /**
     * tab goes to the launcher unchanged; in these tests 0 opens the "mine" page and 1 opens
     * "all".
     */
    private fun intent(type: SubscriptionContentType, tab: Int) =
        SubscriptionActivity.LAUNCHER.createIntent(RuntimeEnvironment.getApplication(), type, tab)

    /**
     * Goes through SubsStandIn.open, which moves the clock on by a millisecond before each
     * fragment attaches.
     */
    private fun open(type: SubscriptionContentType, tab: Int): SubscriptionActivity = open(SubscriptionActivity::class.java, intent(type, tab))

    /** The "all" page; [mine] the "my" page of circles (both lists; "my" in tab style). */
    private fun list(activity: SubscriptionActivity, mine: Boolean = false): View =
        activity.supportFragmentManager.fragments.filterIsInstance<SubscriptionListFragment>().single { it.tabFlag == mine }.requireView()

    /**
     * single() throws if the screen holds none, or more than one, such fragment.
     */
    private fun mine(activity: SubscriptionActivity): View =
        activity.supportFragmentManager.fragments.filterIsInstance<UserSubscriptionFragment>().single().requireView()

    /**
     * subscribed and circles are raw JSON arrays, stored under token7 because signIn defaults to
     * uid 7; they are set after signIn and before launch.
     */
    private fun signedInWith(subscribed: String = "[]", circles: String = "[]") = startBackend(subsData()).also {
        signIn(it)
        it.store.add("subs_user", JsonParser.parseString("""{"token7": {"news": $subscribed, "discussion": $circles}}"""))
        launch()
    }

    private fun pager(activity: SubscriptionActivity) = activity.requireViewById<ViewPager2>(R.id.viewPager)

    /** The drawable the row's subscribe button shows: ic_subscribe_btn2 once subscribed. */
    private fun subscribeIcon(root: View, title: String) =
        shadowOf(row(root, title).findViewById<ImageView>(R.id.subscribeBtnIcon)!!.drawable).createdFromResId

    @Test
    fun aBlockSubscribedUnderAllShowsUnderMine() {
        val backend = signedInWith()
        val all = list(open(SubscriptionContentType.News, 1))
        runUntil { find(all, "时政") != null }
        // Switching to "生活" and back to "要闻" checks that the first group's rows come back after a
        // group change.
        tap(all, "生活")
        runUntil { find(all, "美食") != null }
        tap(all, "要闻")
        runUntil { find(all, "时政") != null }
        row(all, "时政").findViewById<View>(R.id.subscribeBtn)!!.performClick()
        // In the sample data the "时政" row is block b1, so subscribing it leaves exactly that pk at
        // the server.
        runUntil { subscribed(backend) == listOf("b1") }

        // A fresh screen on tab 0 must read the new subscription; "财经" was never subscribed and
        // must not appear.
        val mine = mine(open(SubscriptionContentType.News, 0))
        runUntil { find(mine, "时政") != null }
        assertEquals(null, find(mine, "财经"))
        row(mine, "时政").performClick()
        assertEquals(BlockActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun editingMineDeletesTheSelectedBlocksWithThePagesLocked() {
        val backend = signedInWith("""["b1", "b2", "b3"]""")
        val activity = open(SubscriptionContentType.News, 0)
        val mine = mine(activity)
        runUntil { find(mine, "美食") != null }
        // A long press enters edit mode with that row selected; the delete button shows and the
        // pager stops taking swipes.
        row(mine, "时政").performLongClick()
        runUntil { activity.findViewById<View>(R.id.deleteSubBtn)?.isShown == true }
        assertFalse(pager(activity).isUserInputEnabled)
        row(mine, "美食").performClick() // a second one selected
        activity.findViewById<View>(R.id.deleteSubBtn)!!.performClick()
        // Deleting "时政" and "美食" leaves only b2, so those rows are b1 and b3 in the sample.
        runUntil { subscribed(backend) == listOf("b2") }
        runUntil { find(mine, "时政") == null && find(mine, "美食") == null }
        assertEquals(1, backend.requests.count { it.startsWith("/subs/delete") }) // both in one request
    }

    @Test
    fun editingEndsByTheMenuOrByBackAndKeepsEverything() {
        val backend = signedInWith("""["b1", "b2"]""")
        val activity = open(SubscriptionContentType.News, 0)
        val mine = mine(activity)
        runUntil { find(mine, "财经") != null }
        row(mine, "时政").performLongClick()
        runUntil { activity.findViewById<View>(R.id.quitEditBtn)?.isShown == true }
        activity.findViewById<View>(R.id.quitEditBtn)!!.performClick()
        runUntil { pager(activity).isUserInputEnabled }
        row(mine, "时政").performLongClick()
        runUntil { !pager(activity).isUserInputEnabled }
        // Back while editing only leaves edit mode: the screen stays open and nothing is deleted.
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { pager(activity).isUserInputEnabled }
        assertFalse(activity.isFinishing)
        assertEquals(listOf("b1", "b2"), subscribed(backend))
        assertTrue(backend.requests.none { it.startsWith("/subs/delete") })
    }

    @Test
    fun theBannerOverMineLoopsAndOpensItsItem() {
        val backend = startBackend(subsData())
        // Two carousel items, each opening a block, so the banner has a first and a last page to
        // loop between.
        backend.store.add("subs_carousel", JsonParser.parseString("""{"list": [
            {"pk": "c1", "title": "城市夜景", "open_info": {"type": "block", "block": {"pk": "b1", "title": "时政", "block_api": "/news/list?block=b1"}}},
            {"pk": "c2", "title": "美食地图", "open_info": {"type": "block", "block": {"pk": "b3", "title": "美食", "block_api": "/news/list?block=b3"}}}]}"""))
        signIn(backend)
        backend.store.add("subs_user", JsonParser.parseString("""{"token7": {"news": ["b1"]}}"""))
        launch()
        val mine = mine(open(SubscriptionContentType.News, 0))
        runUntil { mine.findViewById<ViewPager2>(R.id.subBannerPager)?.let { find(it, "城市夜景") } != null }
        val banner = mine.findViewById<ViewPager2>(R.id.subBannerPager)!!
        banner.setCurrentItem(banner.currentItem - 1, false) // before the first comes the last
        runUntil { find(banner, "美食地图")?.isShown == true }
        tap(banner, "美食地图")
        assertEquals(BlockActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun pullingMyCirclesDownShowsOnesJoinedMeanwhile() {
        val backend = signedInWith(circles = """["d1"]""")
        val mine = list(open(SubscriptionContentType.Discussions, 0), mine = true)
        runUntil { find(mine, "摄影圈") != null }
        // d2 is joined at the server behind the app's back, so only the pull refresh can bring it
        // into the list.
        backend.store.getAsJsonObject("subs_user").getAsJsonObject("token7").getAsJsonArray("discussion").add("d2")
        // pull calls the layout's listener directly, because no drag gesture is played on the
        // layout.
        pull(mine.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh)!!)
        runUntil { find(mine, "跑步圈") != null }
    }

    @Test
    fun theSubscribedFlagsAreCheckedAgainOnResume() {
        val backend = signedInWith("""["b1"]""")
        // Cache files from earlier tests stay in the first Application's folder, so they are
        // removed before the screen reads the server.
        clearSubscriptionCache()
        val seen = open(SubscriptionContentType.News, 0) // "mine" seen first keeps the list that "all" reads its flags from
        runUntil { find(mine(seen), "时政") != null }
        seen.finish()
        // start keeps the controller, so this screen can later be paused, stopped and brought
        // back.
        val screen = start(SubscriptionActivity::class.java, intent(SubscriptionContentType.News, 1))
        val all = list(screen.get())
        runUntil { find(all, "时政") != null }
        // ic_subscribe_btn2 marks a subscribed row.
        runUntil { subscribeIcon(all, "时政") == R.drawable.ic_subscribe_btn2 }
        screen.pause().stop()
        // meanwhile removed under "mine"
        val other = open(SubscriptionContentType.News, 0)
        val mine = mine(other)
        runUntil { find(mine, "时政") != null }
        row(mine, "时政").performLongClick()
        runUntil { other.findViewById<View>(R.id.deleteSubBtn)?.isShown == true }
        other.findViewById<View>(R.id.deleteSubBtn)!!.performClick()
        runUntil { subscribed(backend).isEmpty() }
        other.finish()
        // The stopped screen is brought back, and resuming must re-read the flags, so the row
        // returns to the plain subscribe icon.
        screen.restart().start().resume()
        runUntil { subscribeIcon(all, "时政") == R.drawable.ic_subscribe_btn }
    }

    @Test
    fun aRefusedSubscribeShowsTheServersMessage() {
        val backend = signedInWith()
        val all = list(open(SubscriptionContentType.News, 1))
        runUntil { find(all, "时政") != null }
        backend.store.add("subs_groups", JsonParser.parseString("[]")) // the block is gone meanwhile
        row(all, "时政").findViewById<View>(R.id.subscribeBtn)!!.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "订阅不存在" }
        assertEquals(emptyList<String>(), subscribed(backend))
    }

    @Test
    fun theBackButtonClosesTheScreen() {
        signedInWith()
        val activity = open(SubscriptionContentType.News, 0)
        activity.requireViewById<View>(R.id.backImage).performClick()
        assertTrue(activity.isFinishing)
    }

    /** The minute is counted with System.currentTimeMillis (UserSubViewModel, IntervalTimer): instrumented, it follows Robolectric's clock. */
    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = ["app.update", "com.sylato.rmt.subscription.user"])
    fun mineComesBackFromItsCacheWithinAMinuteAndAsksAgainAfter() {
        // The cache is cleared here and again at the end, so neither this test nor the next one
        // starts from a leftover file.
        clearSubscriptionCache()
        val backend = signedInWith("""["b1"]""")
        val screen = start(SubscriptionActivity::class.java, intent(SubscriptionContentType.News, 0))
        val mine = mine(screen.get())
        runUntil { find(mine, "时政") != null }
        // Requests are counted after the first load, so only later /subs/user_list calls are
        // measured.
        val asked = backend.requests.count { it.startsWith("/subs/user_list") }
        backend.store.getAsJsonObject("subs_user").getAsJsonObject("token7").getAsJsonArray("news").add("b3") // subscribed elsewhere meanwhile
        screen.pause().resume() // back on the screen within the minute: the cache file answers
        // Idles the main looper in 100 ms steps with short real sleeps, half a second of
        // Robolectric time in all, so a reload that did start would have time to show.
        repeat(5) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) }
        assertEquals(asked, backend.requests.count { it.startsWith("/subs/user_list") })
        assertEquals(null, find(mine, "美食"))
        // 61 seconds moves past the minute, so the next resume asks /subs/user_list exactly once
        // more and b3's "美食" row appears.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(61))
        screen.pause().resume()
        runUntil { find(mine, "美食") != null }
        assertEquals(asked + 1, backend.requests.count { it.startsWith("/subs/user_list") })
        clearSubscriptionCache()
    }
}
