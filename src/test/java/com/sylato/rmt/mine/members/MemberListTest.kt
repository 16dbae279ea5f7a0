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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The member list (MemberListActivity), opened from a personal page's fans tab: following a member back. */
@RunWith(RobolectricTestRunner::class)
class MemberListTest : SubsStandIn() {

    @Test
    fun followingAFanBackIsKeptAndShownOnTheRow() {
        val backend = startBackend(subsData())
        signIn(backend)
        backend.store.add("login_users", JsonParser.parseString("""[
            {"uid": "7", "username": "小明", "desc": "爱看新闻", "utoken": "token7", "uauthCode": "token7"},
            {"uid": "8", "username": "小红", "desc": "爱跑步", "utoken": "token8", "uauthCode": "token8"}]"""))
        backend.store.add("subs_follows", JsonParser.parseString("""{"token8": ["7"]}"""))
        launch()

        val page = Robolectric.buildActivity(PersonalActActivity::class.java,
            PersonalActActivity.createIntent(RuntimeEnvironment.getApplication(), "7")).setup().get()
        runUntil { find(page.window.decorView, "粉丝") != null }
        val fans = find(page.window.decorView, "粉丝")!!
        val parent = fans.parent as ViewGroup // the tab's title and count are grouped by a Layer, which takes the tap
        (0 until parent.childCount).map { parent.getChildAt(it) }.filterIsInstance<Layer>().single { fans.id in it.referencedIds }.performClick()
        val intent = nextStarted()
        assertEquals(MemberListActivity::class.java.name, intent.component!!.className)
        val members = Robolectric.buildActivity(MemberListActivity::class.java, intent).setup().get()
        val root = members.window.decorView
        runUntil { find(root, "小红") != null }
        var row: View = find(root, "小红")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.memberListSubBtn)!!.performClick()
        runUntil { backend.store.getAsJsonObject("subs_follows").getAsJsonArray("token7")?.map { it.asString } == listOf("8") }
        runUntil { row.findViewById<TextView>(R.id.memberListSubBtn)!!.text.toString() == "已关注" }
    }
}
