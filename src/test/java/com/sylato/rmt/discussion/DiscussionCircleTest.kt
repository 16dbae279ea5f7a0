package com.sylato.rmt.discussion

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.gson.JsonParser
import com.szpmc.rmt.R
import com.sylato.rmt.repository.OpenInfoJsonAdapter
import com.sylato.rmt.subscription.SubsStandIn
import com.sylato.rmt.utils.ContentOpenHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend

/** A circle's page (DiscussionActivity), opened as a tapped circle opens it: its posts, joining and quitting, likes. */
@RunWith(RobolectricTestRunner::class)
class DiscussionCircleTest : SubsStandIn() {

    private lateinit var backend: StandInBackend

    private fun openCircle(pk: String, title: String): DiscussionActivity {
        backend = startBackend(subsData())
        signIn(backend)
        launch()
        val openInfo = OpenInfoJsonAdapter().deserialize(JsonParser.parseString(
            """{"type": "discussion", "discussion": {"discussion_id": "$pk", "title": "$title"}}"""), null, null)
        val intent = ContentOpenHelper.getOpenIntent(RuntimeEnvironment.getApplication(), bundleOf("p_open_info_entities" to openInfo))!!
        return Robolectric.buildActivity(DiscussionActivity::class.java, intent).setup().get()
    }

    @Test
    fun joiningACircleAndQuittingItFromMoreAreKept() {
        val circle = openCircle("d2", "跑步圈")
        val root = circle.window.decorView
        runUntil { find(root, "周末晨跑") != null }
        assertEquals(null, find(root, "今天的晚霞"))
        root.findViewById<View>(R.id.discussionSubscribeBtn)!!.performClick()
        runUntil { subscribed(backend, "discussion") == listOf("d2") }

        val more = root.findViewById<View>(R.id.discussionPostToolbarMoreBtn)!!
        runUntil { more.visibility == View.VISIBLE }
        more.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { subscribed(backend, "discussion").isEmpty() }
    }

    @Test
    fun aLikeCountsAtOnceAndIsKept() {
        val circle = openCircle("d1", "摄影圈")
        val root = circle.window.decorView
        runUntil { find(root, "今天的晚霞") != null }
        root.findViewById<TextView>(R.id.discussionPostLikeTv)!!.performClick()
        runUntil { root.findViewById<TextView>(R.id.discussionPostLikeTv)!!.text.toString() == "1" }
        runUntil { backend.store.getAsJsonArray("detail_likes")?.any { it.asJsonObject.get("pk").asString == "p1" } == true }
    }
}
