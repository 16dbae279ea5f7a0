/*
 * Drives the comment detail screen from an article's comment row. Each test starts the backend
 * with thread data, opens the article, taps the comment's replies and builds the activity the app
 * asked for, then reads the rows of its list. The list is paged by the backend's page size of 3.
 * The screen's writes are checked in the backend's store as well as on screen. The reply test
 * keeps the article fragment and reads its list again after writing on the detail screen.
 */
package com.sylato.rmt.detail

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemCommentSimpleBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The comment detail screen, opened from a comment's replies: its pages, a reply, a like, deleting one's own. */
@RunWith(RobolectricTestRunner::class)
class CommentDetailTest : DetailStandIn() {

    /** c1 with the replies [replies] ("回复N" by vN), [mine] more by the signed-in user "7". */
    private fun thread(replies: Int, mine: Int = 0): String {
        // Replies r1..rN all point at c1 through main_pk and are written by v1..vN, so none of
        // them belongs to the signed-in user "7". The own replies below use that uid.
        val others = (1..replies).map { """{"pk": "r$it", "news_pk": "a1", "main_pk": "c1", "content": "回复$it",
            "date": "2026-12-01", "time": "11:00", "author": {"uid": "v$it", "name": "回复者$it"}}""" }
        val own = (1..mine).map { """{"pk": "m$it", "news_pk": "a1", "main_pk": "c1", "content": "我的回复$it",
            "date": "2026-12-01", "time": "11:30", "author": {"uid": "7", "name": "我"}}""" }
        // Puts the replies in front of the article's single comment c1 inside detail_comments; for
        // example, replies = 1 and mine = 1 gives [r1, m1, c1]. The inserted text ends with a
        // comma, so at least one reply or own reply is expected.
        return articleData(comments = 1).replace("\"detail_comments\": [", "\"detail_comments\": [${(others + own).joinToString()}, ")
    }

    /** Taps the replies of the comment [comment] on the article and opens the screen the app starts. */
    private fun openReplies(fragment: NewsDetailFragment, comment: String = "评论1"): RecyclerView {
        row(fragment.binding.recyclerView, comment).requireViewById<View>(R.id.commentReplyLayout).performClick()
        // Robolectric only records the started intent. The screen is built here from that intent,
        // after checking that it names CommentDetailActivity.
        val intent = startedActivity()
        assertEquals(CommentDetailActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup().get()
        return screen.requireViewById(R.id.commentDetailList)
    }

    @Test
    fun theRepliesShowPageByPageToTheEnd() {
        val backend = startBackend(thread(replies = 4))
        val list = openReplies(openArticle(backend))
        runUntil { "回复1" in texts(list) }
        // The scroll sits inside the condition so that each pass aims at the current last row,
        // which moves when the second page arrives.
        runUntil { list.smoothScrollToPosition(list.adapter!!.itemCount - 1); "回复4" in texts(list) }
        runUntil { "没有更多了" in texts(list) }
        // Four replies at 3 a page take two requests, and reaching the end footer brings no third.
        assertEquals(2, backend.requests.count { it.startsWith("/detail/comment/replies") })
    }

    @Test
    fun aReplyWrittenOnTheScreenIsKeptAndShownThereAndUnderTheComment() {
        val backend = startBackend(thread(replies = 1))
        signIn(backend)
        val fragment = openArticle(backend)
        val list = openReplies(fragment)
        runUntil { "回复1" in texts(list) }
        list.rootView.requireViewById<View>(R.id.commentDetailBottomEt).performClick()
        runUntil { ShadowDialog.getLatestDialog() is AppCommentDialog && ShadowDialog.getLatestDialog().isShowing }
        val dialog = ShadowDialog.getLatestDialog() as AppCommentDialog
        dialog.requireViewById<EditText>(R.id.commentEdit).setText("说得对")
        dialog.commentButton.performClick()
        runUntil { texts(list).any { it.endsWith("说得对") } }
        val stored = backend.store.getAsJsonArray("detail_comments").last().asJsonObject
        assertEquals("说得对" to "c1", stored["content"].asString to stored["main_pk"].asString)
        runUntil { texts(fragment.binding.recyclerView).any { it.endsWith("说得对") } }
    }

    @Test
    fun aReplyIsLikedAndOnesOwnReplyIsDeleted() {
        val backend = startBackend(thread(replies = 1, mine = 1))
        signIn(backend)
        val list = openReplies(openArticle(backend))
        row(list, "回复1").requireViewById<View>(R.id.commentLikeBtn).performClick()
        runUntil { backend.store.getAsJsonArray("detail_likes")?.size() == 1 }
        assertEquals("r1", backend.store.getAsJsonArray("detail_likes").single().asJsonObject["pk"].asString)

        ItemCommentSimpleBinding.bind(row(list, "我的回复1")).commentMenuBtn.performClick()
        tapInDialog("删除")
        tapInDialog("确定")
        runUntil { "我的回复1" !in texts(list) }
        assertTrue(backend.store.getAsJsonArray("detail_comments").none { it.asJsonObject["pk"].asString == "m1" })
    }
}
