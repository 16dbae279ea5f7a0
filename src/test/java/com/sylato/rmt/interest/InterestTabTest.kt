package com.sylato.rmt.interest

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.szpmc.rmt.R
import com.sylato.rmt.MainActivity
import com.sylato.rmt.discussion.DiscussionActivity
import com.sylato.rmt.subscription.SubscriptionActivity
import com.sylato.rmt.subscription.SubscriptionListFragment
import com.sylato.rmt.subscription.SubsStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.StandInBackend

/** The community bottom tab (InterestFragment): joined circles, the square's posts, opening a circle, joining one. */
@RunWith(RobolectricTestRunner::class)
class InterestTabTest : SubsStandIn() {

    private lateinit var backend: StandInBackend
    private lateinit var main: MainActivity

    /** The main screen on the community tab, signed in with the circles [joined]. */
    private fun communityTab(joined: String = "[]"): View {
        backend = startBackend(subsData())
        signIn(backend)
        backend.store.add("subs_user", JsonParser.parseString("""{"token7": {"discussion": $joined}}"""))
        main = Robolectric.buildActivity(MainActivity::class.java, launch().first()).setup().get()
        runUntil { find(main.window.decorView, "社区") != null }
        tap(main.window.decorView, "社区")
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val fragment = { all(main.supportFragmentManager).filterIsInstance<InterestFragment>().firstOrNull() }
        runUntil { fragment()?.adapter?.itemCount ?: 0 > 1 }
        return fragment()!!.requireView()
    }

    @Test
    fun theTabShowsTheJoinedCirclesAndTheSquareAndOpensACircle() {
        val tab = communityTab("""["d1"]""")
        runUntil { find(tab, "周末晨跑") != null }
        val strip = tab.findViewById<View>(R.id.discussionMoveRv)!!
        runUntil { find(strip, "摄影圈") != null }
        tap(strip, "摄影圈")
        val intent = nextStarted()
        assertEquals(DiscussionActivity::class.java.name, intent.component!!.className)
        val circle = Robolectric.buildActivity(DiscussionActivity::class.java, intent).setup().get()
        runUntil { find(circle.window.decorView, "今天的晚霞") != null } // the circle's post; the square's newest is of another circle
        assertEquals(null, find(circle.window.decorView, "周末晨跑"))
    }

    @Test
    fun aCircleJoinedFromAllCirclesIsKept() {
        val tab = communityTab()
        tab.findViewById<View>(R.id.discussionMoveV)!!.performClick()
        val intent = nextStarted()
        assertEquals(SubscriptionActivity::class.java.name, intent.component!!.className)
        val circles = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        val all = circles.supportFragmentManager.fragments.filterIsInstance<SubscriptionListFragment>().single { !it.tabFlag }.requireView()
        runUntil { find(all, "跑步圈") != null }
        var row: View = find(all, "跑步圈")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.subscribeBtn)!!.performClick()
        runUntil { subscribed(backend, "discussion") == listOf("d2") }
    }
}
