/*
 * Sets up a follower relation in the subscription backend: user 8, token token8, follows user 7,
 * and the signed-in test opens 7's personal page and taps its fans tab to reach the member list.
 * fans returns that list once 小红 is shown. follows reads the uids token7 follows from subs_follows
 * in the store, so a test can watch a follow or unfollow reach the backend before checking the
 * row's button.
 */
package com.sylato.rmt.mine.members

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Layer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.szpmc.rmt.R
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.subscription.SubsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import standin.backend.StandInBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The member list (MemberListActivity), opened from a personal page's fans tab: following a member back and unfollowing, a member's page, close. */
@RunWith(RobolectricTestRunner::class)
class MemberListTest : SubsStandIn() {

    private lateinit var backend: StandInBackend

    /** The fans list of user 7 (小明), whose fan is 小红, opened from 7's personal page; signed in as 7. */
    private fun fans(): MemberListActivity {
        // The store is filled before launch, so the app sees these users and follows from its
        // first request.
        backend = startBackend(subsData())
        signIn(backend)
        backend.store.add("login_users", JsonParser.parseString("""[
            {"uid": "7", "username": "小明", "desc": "爱看新闻", "utoken": "token7", "uauthCode": "token7"},
            {"uid": "8", "username": "小红", "desc": "爱跑步", "utoken": "token8", "uauthCode": "token8"}]"""))
        // Keyed by follower token: token8 follows uid 7, which makes 小红 7's only fan.
        backend.store.add("subs_follows", JsonParser.parseString("""{"token8": ["7"]}"""))
        launch()

        val page = open(PersonalActActivity::class.java, PersonalActActivity.createIntent(RuntimeEnvironment.getApplication(), "7"))
        runUntil { find(page.window.decorView, "粉丝") != null }
        val fans = find(page.window.decorView, "粉丝")!!
        val parent = fans.parent as ViewGroup // the tab's title and count are grouped by a Layer, which takes the tap
        (0 until parent.childCount).map { parent.getChildAt(it) }.filterIsInstance<Layer>().single { fans.id in it.referencedIds }.performClick()
        // The tap must start MemberListActivity; its intent is then built into a running activity
        // by open.
        val intent = nextStarted()
        assertEquals(MemberListActivity::class.java.name, intent.component!!.className)
        val members = open(MemberListActivity::class.java, intent)
        runUntil { find(members.window.decorView, "小红") != null }
        return members
    }

    /**
     * Null while token7 has no array yet; after an unfollow it is an empty list, which is what the
     * test compares against.
     */
    private fun follows() = backend.store.getAsJsonObject("subs_follows").getAsJsonArray("token7")?.map { it.asString }

    @Test
    fun followingAFanBackAndUnfollowingAreKeptAndShownOnTheRow() {
        val root = fans().window.decorView
        // A lambda rather than a value, so the row and its button are looked up again on each call
        // after the list may have rebound its views.
        val button = { row(root, "小红").findViewById<TextView>(R.id.memberListSubBtn)!! }
        button().performClick()
        runUntil { follows() == listOf("8") }
        runUntil { button().text.toString() == "已关注" }
        button().performClick()
        runUntil { follows() == emptyList<String>() }
        runUntil { button().text.toString() == "关注" }
    }

    @Test
    fun aTappedMemberOpensTheirPageAndCloseLeaves() {
        val members = fans()
        row(members.window.decorView, "小红").performClick()
        val intent = nextStarted()
        assertEquals(PersonalActActivity::class.java.name, intent.component!!.className)
        val page = open(PersonalActActivity::class.java, intent)
        runUntil { find(page.window.decorView, "爱跑步") != null } // 小红's page
        members.requireViewById<View>(R.id.memberListToolbarBackBtn).performClick()
        // The list's back button finishes it, even with the member's page already started from it.
        assertTrue(members.isFinishing)
    }
}
