/*
 * Checks what each control on a post's row does on a circle's page, with the page of circle d1
 * opened before every test. The @Before setup starts the backend, signs in, stores one comment on
 * post p3 and launches the app. It then opens DiscussionActivity through the open-info intent and
 * waits until both posts are listed. Tests find a row by its title and a view in it by id, tap it,
 * and check the activity started next, the row's redrawn counts and labels, or what the backend
 * stored. Counts changed on a detail screen come back to the row, and the tests wait for them with
 * runUntil.
 */
package com.sylato.rmt.discussion

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.gson.JsonParser
import com.szpmc.rmt.R
import com.sylato.rmt.detail.NewsDetailActivity
import com.sylato.rmt.detail.NewsDetailFragment
import com.sylato.rmt.interest.VideoActivity
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.preview.PreviewImageActivity
import com.sylato.rmt.repository.OpenInfoJsonAdapter
import com.sylato.rmt.subscription.SubsStandIn
import com.sylato.rmt.utils.ContentOpenHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend

/** What a post's row does on a circle's page (DiscussionPostItemHelper): open, comment, share, follow, the tag, pictures, video, long text. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a screen tall enough for all the posts of the circle's page at once
class DiscussionPostActionsTest : SubsStandIn() {

    /**
     * Set in openCircle before each test, together with page, the decor view of the circle's page
     * that all row lookups search.
     */
    private lateinit var backend: StandInBackend
    private lateinit var page: View

    /** The page of the circle 摄影圈 (posts 今天的晚霞 with a picture and long text, and 晚霞延时 with a video), signed in. */
    @Before
    fun openCircle() {
        backend = startBackend(subsData())
        signIn(backend)
        // The one stored comment on p3, the post 晚霞延时, makes that row show a comment count of 1 at
        // load, which the deletion test counts down from.
        backend.store.add("detail_comments", JsonParser.parseString("""[{"pk": "c1", "news_pk": "p3", "main_pk": "", "content": "我拍的",
            "date": "2026-12-10", "time": "19:00", "author": {"uid": "7", "name": "小明"}}]"""))
        launch()
        val openInfo = OpenInfoJsonAdapter().deserialize(JsonParser.parseString(
            """{"type": "discussion", "discussion": {"discussion_id": "d1", "title": "摄影圈"}}"""), null, null)
        val intent = ContentOpenHelper.getOpenIntent(RuntimeEnvironment.getApplication(), bundleOf("p_open_info_entities" to openInfo))!!
        page = open(DiscussionActivity::class.java, intent).window.decorView
        // Both titles must be on screen before any test runs, because rowView looks rows up by
        // their titles.
        runUntil { find(page, "今天的晚霞") != null && find(page, "晚霞延时") != null }
    }

    /**
     * The !! fails the test if the row has no view with that id.
     */
    private fun <T : View> rowView(title: String, id: Int): T = row(page, title).findViewById(id)!!

    /**
     * Class name of the next started activity; component!! fails if that intent names no
     * component.
     */
    private fun opened(): String = nextStarted().component!!.className

    @Test
    fun aTappedPostOpensAndShowsAsRead() {
        row(page, "今天的晚霞").performClick()
        assertEquals(NewsDetailActivity::class.java.name, opened())
        // An opened post's title is drawn at half alpha to show it as read, and the poll waits for
        // the row to redraw.
        runUntil { rowView<View>("今天的晚霞", R.id.discussionTitle).alpha == 0.5f }
    }

    @Test
    fun aCommentWrittenFromTheCommentButtonCountsOnTheRow() {
        rowView<View>("今天的晚霞", R.id.discussionPostCommentTv).performClick()
        val intent = nextStarted()
        val detail = open(NewsDetailActivity::class.java, intent).supportFragmentManager.fragments.filterIsInstance<NewsDetailFragment>().single()
        // Waits until the comment-list item (ui type 3) has left its Initializing load state
        // before the comment button is used.
        runUntil { detail.adapter.items.any { it.getInt("i_item_ui_type_key") == 3 &&
            it.getInt("i_comment_loading_state_key") != app.comment.ui.LoadState.Initializing.stateValue } }
        detail.commentEditBinding.commentButton.performClick()
        // The dialog is reached through commentsHelper, so the poll waits until that dialog is
        // showing before it types.
        runUntil { detail.commentsHelper?.commentDialog?.isShowing == true }
        val dialog = detail.commentsHelper!!.commentDialog!!
        dialog.requireViewById<EditText>(R.id.commentEdit).setText("真美")
        dialog.commentButton.performClick()
        // The row on the circle's page, behind the detail screen, must come to show a comment
        // count of 1.
        runUntil { rowView<TextView>("今天的晚霞", R.id.discussionPostCommentTv).text.toString() == "1" }
    }

    @Test
    fun aCommentDeletedOnThePostCountsDownOnTheRow() {
        // The count starts at 1 because of the comment stored in setup.
        assertEquals("1", rowView<TextView>("晚霞延时", R.id.discussionPostCommentTv).text.toString())
        row(page, "晚霞延时").performClick()
        val detail = open(NewsDetailActivity::class.java, nextStarted()).supportFragmentManager.fragments.filterIsInstance<NewsDetailFragment>().single()
        runUntil { find(detail.binding.recyclerView, "我拍的") != null }
        row(detail.binding.recyclerView, "我拍的").requireViewById<View>(R.id.commentMenuBtn).performClick()
        // Deleting takes two dialogs, first 删除 and then the 确定 confirmation; each is polled for
        // before its text is tapped.
        for (text in listOf("删除", "确定")) {
            runUntil { ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView, text) } != null }
            tap(ShadowDialog.getLatestDialog().window!!.decorView, text)
        }
        runUntil { rowView<TextView>("晚霞延时", R.id.discussionPostCommentTv).text.toString() == "0" }
    }

    @Test
    fun aLikeOnThePostsDetailCountsOnTheRow() {
        assertEquals("0", rowView<TextView>("晚霞延时", R.id.discussionPostLikeTv).text.toString())
        row(page, "晚霞延时").performClick()
        val detail = open(NewsDetailActivity::class.java, nextStarted()).supportFragmentManager.fragments.filterIsInstance<NewsDetailFragment>().single()
        runUntil { find(detail.binding.recyclerView, "我拍的") != null } // the post and its comments loaded
        assertTrue(detail.commentEditBinding.likeButton.isShown) // a post's bottom bar: the like button
        detail.commentEditBinding.likeButton.performClick()
        // The like for p3 is checked in the store first, and then on the row of the circle's page.
        runUntil { backend.store.getAsJsonArray("detail_likes")?.any { it.asJsonObject["pk"].asString == "p3" } == true }
        runUntil { rowView<TextView>("晚霞延时", R.id.discussionPostLikeTv).text.toString() == "1" }
    }

    @Test
    fun aShareCountsAtOnceAndSendsItsStatistics() {
        rowView<View>("今天的晚霞", R.id.discussionPostShareTv).performClick()
        runUntil { ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView, "复制链接") } != null }
        // The copy-link entry of the share dialog counts the share on the row and sends a share
        // statistic for p1.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "复制链接")
        runUntil { rowView<TextView>("今天的晚霞", R.id.discussionPostShareTv).text.toString() == "1" }
        runUntil { backend.store.getAsJsonArray("detail_share_stats")?.any { it.asJsonObject["pk"].asString == "p1" } == true }
    }

    @Test
    fun followingTheAuthorIsKeptAndShownThenUnfollowed() {
        // A lambda, so that the button is looked up again on every check and a rebound row is
        // always read fresh.
        val button = { rowView<TextView>("今天的晚霞", R.id.discussionPostSubBtn) }
        assertEquals("关注", button().text.toString())
        button().performClick()
        // Follows are stored under the user's token, and token7 must hold exactly u3.
        runUntil { backend.store.getAsJsonObject("subs_follows")?.getAsJsonArray("token7")?.map { it.asString } == listOf("u3") }
        runUntil { button().text.toString() == "已关注" }
        button().performClick()
        // After the unfollow, the array under token7 still exists but is empty.
        runUntil { backend.store.getAsJsonObject("subs_follows").getAsJsonArray("token7").isEmpty }
        runUntil { button().text.toString() == "关注" }
    }

    @Test
    fun theCircleTagOpensTheCircle() {
        rowView<View>("今天的晚霞", R.id.discussionPostTagView).performClick()
        assertEquals(DiscussionActivity::class.java.name, opened())
    }

    @Test
    fun theAvatarOpensTheAuthorsPage() {
        rowView<View>("今天的晚霞", R.id.discussionAvatar).performClick()
        val intent = nextStarted()
        assertEquals(PersonalActActivity::class.java.name, intent.component!!.className)
        // 晚霞延时's author has no picture
        rowView<View>("晚霞延时", R.id.discussionAvatar).performClick()
        assertEquals(PersonalActActivity::class.java.name, opened())
    }

    @Test
    fun aPictureOpensThePreview() {
        val pictures = rowView<android.view.ViewGroup>("今天的晚霞", R.id.discussionPostPicsRv)
        // The picture grid fills in later, so the test waits for its first child.
        runUntil { pictures.childCount > 0 }
        pictures.getChildAt(0).performClick()
        assertEquals(PreviewImageActivity::class.java.name, opened())
    }

    @Test
    fun aVideoPlaysInTheVideoScreen() {
        rowView<View>("晚霞延时", R.id.picCover).performClick()
        val intent = nextStarted()
        assertEquals(VideoActivity::class.java.name, intent.component!!.className)
        // The video extra holds the absolute URL, built on the backend's base URL.
        assertEquals("${backend.baseUrl}/files/subs_sunset.mp4", intent.extras!!.get("arg_video_uri_key").toString())
    }

    @Test
    fun longTextStartsCollapsedAndExpandsAndCollapses() {
        // timeText holds the post's text, whose maxLines is checked, while contentText carries the
        // 展开/收起 label.
        val text = rowView<TextView>("今天的晚霞", R.id.timeText)
        val toggle = rowView<TextView>("今天的晚霞", R.id.contentText)
        // Collapsed long text is capped at 6 lines; expanding lifts the cap to Int.MAX_VALUE, and
        // a second tap restores 6.
        runUntil { text.maxLines == 6 }
        assertEquals(View.VISIBLE, toggle.visibility)
        rowView<View>("今天的晚霞", R.id.discussionExpand).performClick()
        assertEquals(Int.MAX_VALUE, text.maxLines)
        assertEquals("收起", toggle.text.toString())
        rowView<View>("今天的晚霞", R.id.discussionExpand).performClick()
        assertEquals(6, text.maxLines)
        assertEquals("展开", toggle.text.toString())
    }
}
