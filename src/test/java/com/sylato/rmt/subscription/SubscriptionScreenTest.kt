package com.sylato.rmt.subscription

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.subscription.content.SubscriptionContentType
import com.google.gson.JsonParser
import com.szpmc.rmt.R
import com.sylato.rmt.content.BlockActivity
import com.sylato.rmt.subscription.user.UserSubscriptionFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The subscription screen (SubscriptionActivity, opened as home "more", the mine tab and the interest tab open it). */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreenTest : SubsStandIn() {

    private fun open(type: SubscriptionContentType, tab: Int): SubscriptionActivity {
        val intent = SubscriptionActivity.LAUNCHER.createIntent(RuntimeEnvironment.getApplication(), type, tab)
        return Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
    }

    private fun allList(activity: SubscriptionActivity): View =
        activity.supportFragmentManager.fragments.filterIsInstance<SubscriptionListFragment>().single { !it.tabFlag }.requireView()

    private fun mine(activity: SubscriptionActivity): View =
        activity.supportFragmentManager.fragments.filterIsInstance<UserSubscriptionFragment>().single().requireView()

    /** The list row (a child of the list) that shows [text]. */
    private fun row(root: View, text: String): View {
        var view: View = find(root, text) ?: error("no \"$text\" in ${texts(root)}")
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun signedInWith(subscribed: String = "[]") = startBackend(subsData()).also {
        signIn(it)
        it.store.add("subs_user", JsonParser.parseString("""{"token7": {"news": $subscribed}}"""))
        launch()
    }

    @Test
    fun aBlockSubscribedUnderAllShowsUnderMine() {
        val backend = signedInWith()
        val all = allList(open(SubscriptionContentType.News, 1))
        runUntil { find(all, "时政") != null }
        tap(all, "生活")
        runUntil { find(all, "美食") != null }
        tap(all, "要闻")
        runUntil { find(all, "时政") != null }
        row(all, "时政").findViewById<View>(R.id.subscribeBtn)!!.performClick()
        runUntil { subscribed(backend) == listOf("b1") }

        val mine = mine(open(SubscriptionContentType.News, 0))
        runUntil { find(mine, "时政") != null }
        assertEquals(null, find(mine, "财经"))
        row(mine, "时政").performClick()
        assertEquals(BlockActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun editingMineDeletesTheSelectedBlocks() {
        val backend = signedInWith("""["b1", "b2"]""")
        val activity = open(SubscriptionContentType.News, 0)
        val mine = mine(activity)
        runUntil { find(mine, "财经") != null }
        row(mine, "时政").performLongClick()
        runUntil { activity.findViewById<View>(R.id.deleteSubBtn)?.isShown == true }
        activity.findViewById<View>(R.id.deleteSubBtn)!!.performClick()
        runUntil { subscribed(backend) == listOf("b2") }
        runUntil { find(mine, "时政") == null }
    }

    @Test
    fun aRefusedSubscribeShowsTheServersMessage() {
        val backend = signedInWith()
        val all = allList(open(SubscriptionContentType.News, 1))
        runUntil { find(all, "时政") != null }
        backend.store.add("subs_groups", JsonParser.parseString("[]")) // the block is gone meanwhile
        row(all, "时政").findViewById<View>(R.id.subscribeBtn)!!.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "订阅不存在" }
        assertEquals(emptyList<String>(), subscribed(backend))
    }
}
