/*
 * Drives a circle's page under Robolectric, opening DiscussionActivity through the same open-info
 * intent a tapped circle produces. Each test first seeds the backend with the subscription data,
 * signs in, launches the app and opens the circle through openCircle. openCircle can also append
 * extra posts to the backend's discussion_posts array before launch, which gives the paging and
 * scrolling tests enough rows. Loading, joining, liking and statistics all reach the backend
 * asynchronously, so assertions poll with runUntil and then check the views or the requests and
 * store the backend recorded.
 */
package com.sylato.rmt.discussion

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.szpmc.rmt.R
import com.sylato.rmt.publish.PublishPostActivity
import com.sylato.rmt.repository.OpenInfoJsonAdapter
import com.sylato.rmt.subscription.SubsStandIn
import com.sylato.rmt.utils.ContentOpenHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend

/** A circle's page (DiscussionActivity), opened as a tapped circle opens it: its intro and pages, joining and quitting, likes, publishing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a screen tall enough for all the posts of the circle's page at once
class DiscussionCircleTest : SubsStandIn() {

    /**
     * Set only by openCircle; every test calls openCircle first, so postRequests and the store
     * checks never see it uninitialised.
     */
    private lateinit var backend: StandInBackend

    /**
     * Extra posts are added to the store before launch, so even the first page request returns
     * them; post is a raw JSON object appended as given. The open info is parsed the way the app
     * reads it, and ContentOpenHelper turns it into the intent that opens the activity.
     */
    private fun openCircle(pk: String, title: String, morePosts: Int = 0, post: String? = null): DiscussionActivity {
        backend = startBackend(subsData())
        signIn(backend)
        backend.store.getAsJsonArray("discussion_posts").apply {
            post?.let { add(JsonParser.parseString(it)) }
            // Each extra post gets pk q<index> and title 打卡<index> in circle pk, so morePosts = 20
            // yields q0..q19 titled 打卡0..打卡19.
            repeat(morePosts) { add(JsonParser.parseString("""{"pk": "q$it", "discussion_id": "$pk", "title": "打卡$it", "author": "小王", "author_uid": "u3"}""")) }
        }
        launch()
        val openInfo = OpenInfoJsonAdapter().deserialize(JsonParser.parseString(
            """{"type": "discussion", "discussion": {"discussion_id": "$pk", "title": "$title"}}"""), null, null)
        // The !! fails the test at once if an open info of type discussion yields no intent.
        val intent = ContentOpenHelper.getOpenIntent(RuntimeEnvironment.getApplication(), bundleOf("p_open_info_entities" to openInfo))!!
        return open(DiscussionActivity::class.java, intent)
    }

    private fun list(circle: DiscussionActivity) = circle.requireViewById<RecyclerView>(R.id.myInteractiveDataList)

    /**
     * Counts every circle-post page request the backend has seen, for any circle; the paging test
     * uses it to tell when another page was asked for.
     */
    private fun postRequests() = backend.requests.count { it.startsWith("/discussion/posts") }

    @Test
    fun joiningACircleAndQuittingItFromMoreAreKept() {
        val circle = openCircle("d2", "跑步圈")
        val root = circle.window.decorView
        // The page has loaded once 周末晨跑 shows; 今天的晚霞, a post of circle d1, must then be absent
        // from circle d2's page.
        runUntil { find(root, "周末晨跑") != null }
        assertEquals(null, find(root, "今天的晚霞"))
        root.findViewById<View>(R.id.discussionSubscribeBtn)!!.performClick()
        // Joining is checked in the backend's stored subscriptions rather than on the button, so
        // the test proves the join was kept.
        runUntil { subscribed(backend, "discussion") == listOf("d2") }

        val more = root.findViewById<View>(R.id.discussionPostToolbarMoreBtn)!!
        // The test waits for the more button to become visible before tapping it.
        runUntil { more.visibility == View.VISIBLE }
        more.performClick()
        // The popup's whole content view is clicked as its quit entry, then the confirming
        // dialog's positive button performs the quit.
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
        // The row shows 1 before the backend is checked; this second wait confirms that the like
        // for p1 reached detail_likes.
        runUntil { backend.store.getAsJsonArray("detail_likes")?.any { it.asJsonObject.get("pk").asString == "p1" } == true }
    }

    @Test
    fun theIntroHeadsTheFirstPageAndTheNextPagesComeAtTheEnd() {
        val circle = openCircle("d1", "摄影圈", morePosts = 20) // 22 posts: pages of 10, 10 and 2
        val list = list(circle)
        runUntil { find(list, "晒出你的照片") != null } // the circle's intro row
        // Before any scroll, only the first page has been requested.
        assertEquals(1, postRequests())
        scrollToEnd(list)
        runUntil { postRequests() == 2 }
        // The second request must carry both the circle id d1 and page 2.
        assertTrue(backend.requests.last { it.startsWith("/discussion/posts") }.let { "dis_id=d1" in it && "page=2" in it })
        // One intro row plus 10 posts makes 11 items, and the second page brings that to 21, so
        // more than 20 means the second page was appended.
        runUntil { list.adapter!!.itemCount > 20 }
        scrollToEnd(list)
        runUntil { find(list, "打卡17") != null } // the last of the second page
        scrollToEnd(list)
        runUntil { postRequests() == 3 }
        // scrollToPosition is repeated inside the poll because the last page's rows arrive later
        // and lengthen the list; 打卡19 is the last extra post.
        runUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); find(list, "打卡19") != null } // the last page
    }

    @Test
    fun theToolbarTitleShowsOnceTheIntroHasScrolledAway() {
        val circle = openCircle("d1", "摄影圈", morePosts = 12)
        val list = list(circle)
        val title = circle.requireViewById<View>(R.id.discussionPostToolbarTitleLayout)
        runUntil { find(list, "晒出你的照片") != null }
        // While the intro row is on screen, the toolbar title stays invisible.
        assertEquals(View.INVISIBLE, title.visibility)
        val intro = row(list, "晒出你的照片")
        // Scrolling one pixel more than the intro's height moves it fully off screen. Scrolling
        // back by the same amount must hide the title again, and both checks hold right after each
        // scroll.
        list.scrollBy(0, intro.height + 1)
        assertEquals(View.VISIBLE, title.visibility)
        list.scrollBy(0, -(intro.height + 1))
        assertEquals(View.INVISIBLE, title.visibility)
    }

    @Test
    fun aPostPublishedFromTheCircleShowsInItsList() {
        val circle = openCircle("d1", "摄影圈")
        runUntil { find(circle.window.decorView, "今天的晚霞") != null }
        circle.requireViewById<View>(R.id.discussionPostingBt).performClick()
        val intent = nextStarted()
        // The post button must start PublishPostActivity, which the test then opens from that very
        // intent.
        assertEquals(PublishPostActivity::class.java.name, intent.component!!.className)
        val publish = open(PublishPostActivity::class.java, intent)
        runUntil { publish.findViewById<EditText>(R.id.publishpostContent) != null }
        publish.findViewById<EditText>(R.id.publishpostContent)!!.setText("新拍的彩虹")
        // Tapping publishpostLayout sends the post, and the poll then waits for its text in the
        // circle's list.
        publish.requireViewById<View>(R.id.publishpostLayout).performClick()
        runUntil { find(list(circle), "新拍的彩虹") != null }
    }

    @Test
    fun theBackButtonClosesTheCircle() {
        val circle = openCircle("d1", "摄影圈")
        runUntil { find(circle.window.decorView, "今天的晚霞") != null }
        circle.requireViewById<View>(R.id.discussionPostBackLayout).performClick()
        // isFinishing is already true right after the click, so the back layout finishes the
        // activity during the click itself.
        assertTrue(circle.isFinishing)
    }

    /** The post [title] of the list tapped open: its detail page. */
    private fun openPost(circle: DiscussionActivity, title: String): com.sylato.rmt.detail.NewsDetailFragment {
        row(list(circle), title).performClick()
        val detail = open(com.sylato.rmt.detail.NewsDetailActivity::class.java, nextStarted())
        // single() fails the test if the detail activity holds no NewsDetailFragment or more than
        // one.
        return detail.supportFragmentManager.fragments.filterIsInstance<com.sylato.rmt.detail.NewsDetailFragment>().single()
    }

    @Test
    fun aPostDeletedFromItsDetailMenuLeavesTheList() {
        // The extra post m1 is placed in circle d1, so it is listed next to 今天的晚霞.
        val circle = openCircle("d1", "摄影圈", post = """{"pk": "m1", "discussion_id": "d1", "title": "我的日出", "author": "小明", "author_uid": "7"}""")
        runUntil { find(list(circle), "我的日出") != null }
        val detail = openPost(circle, "我的日出")
        runUntil { detail.binding.newsDetailMenuBtn.visibility == View.VISIBLE }
        detail.binding.newsDetailMenuBtn.performClick()
        // Clicking the popup's content view triggers its delete entry, after which the detail
        // activity finishes.
        detail.tipPopupHelper.popupWindow!!.contentView.performClick()
        runUntil { detail.requireActivity().isFinishing }
        // The deleted post leaves the list while 今天的晚霞 stays, so the list was updated rather than
        // cleared.
        runUntil { find(list(circle), "我的日出") == null }
        assertTrue(find(list(circle), "今天的晚霞") != null)
    }

    @Test
    fun theShownPostsSendTheirExposureStatistics() {
        val circle = openCircle("d1", "摄影圈")
        runUntil { find(list(circle), "今天的晚霞") != null }
        // Reads the pks of all events of kind show in discussion_stats, or an empty list while
        // that array does not exist yet.
        val shown = { backend.store.getAsJsonArray("discussion_stats")?.filter { it.asJsonObject["kind"].asString == "show" }?.map { it.asJsonObject["pk"].asString }.orEmpty() }
        runUntil { "p1" in shown() }
        assertTrue("p2" !in shown()) // a post of another circle is not shown here
    }
}
