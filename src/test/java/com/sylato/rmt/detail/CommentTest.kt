package com.sylato.rmt.detail

import android.view.View
import android.widget.EditText
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Comments on an article: writing one, the empty one refused, liking, deleting one's own, replies. */
@RunWith(RobolectricTestRunner::class)
class CommentTest : DetailStandIn() {

    private fun row(fragment: NewsDetailFragment, text: String): View {
        val list = fragment.binding.recyclerView
        runUntil { (0 until list.childCount).any { text in texts(list.getChildAt(it)) } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    private fun openCommentDialog(fragment: NewsDetailFragment): AppCommentDialog {
        // after the first comment page, which makes the comment bar anew
        runUntil { fragment.adapter.items.any { it.getInt("i_item_ui_type_key") == 3 &&
            it.getInt("i_comment_loading_state_key") != app.comment.ui.LoadState.Initializing.stateValue } }
        fragment.commentEditBinding.commentButton.performClick()
        runUntil { fragment.commentsHelper?.commentDialog?.isShowing == true }
        return fragment.commentsHelper!!.commentDialog!!
    }

    private fun edit(dialog: AppCommentDialog) = dialog.requireViewById<EditText>(R.id.commentEdit)

    @Test
    fun aCommentWrittenInTheDialogIsKeptAndShownInTheList() {
        val backend = startBackend(articleData(comments = 1))
        signIn(backend)
        val fragment = openArticle(backend)
        val dialog = openCommentDialog(fragment)
        edit(dialog).setText("写得好")
        dialog.commentButton.performClick()
        row(fragment, "写得好")
        assertEquals("写得好", backend.store.getAsJsonArray("detail_comments").last().asJsonObject["content"].asString)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun anEmptyCommentIsRefusedAndAnUnsentOneIsKeptAsTheDraft() {
        val backend = startBackend(articleData())
        signIn(backend)
        val fragment = openArticle(backend)
        val dialog = openCommentDialog(fragment)
        dialog.commentButton.performClick()
        assertEquals("评论内容不能为空", edit(dialog).hint.toString())
        edit(dialog).setText("还没写完")
        dialog.dismiss()
        assertEquals("还没写完", edit(openCommentDialog(fragment)).text.toString())
        assertTrue(backend.requests.none { it.startsWith("/detail/comment/send") })
    }

    @Test
    fun aCommentIsLikedAndOnesOwnCommentIsDeletedFromItsMenu() {
        val backend = startBackend(articleData(comments = 2))
        signIn(backend, "u2")
        val fragment = openArticle(backend)
        row(fragment, "评论1").requireViewById<View>(R.id.commentLikeBtn).performClick()
        runUntil { backend.store.getAsJsonArray("detail_likes")?.size() == 1 }
        assertEquals("1", (row(fragment, "评论1").requireViewById<android.widget.TextView>(R.id.commentLikeNum)).text.toString())

        row(fragment, "评论2").requireViewById<View>(R.id.commentMenuBtn).performClick()
        runUntil { ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView, "删除") } != null }
        find(ShadowDialog.getLatestDialog().window!!.decorView, "删除")!!.clickable().performClick()
        runUntil { ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView, "确定") } != null }
        find(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.clickable().performClick()
        runUntil { backend.store.getAsJsonArray("detail_comments").size() == 1 }
        runUntil { fragment.adapter.items.none { it.getParcelable<com.sylato.rmt.repository.CommentModel>("p_comment_obj_key")?.pk == "c2" } }
    }

    @Test
    fun theRepliesOpenOnTheCommentDetailScreenPageByPage() {
        val replies = (1..4).joinToString { """{"pk": "r$it", "news_pk": "a1", "main_pk": "c1", "content": "回复$it",
            "date": "2026-12-01", "time": "11:00", "author": {"uid": "v$it", "name": "回复者$it"}}""" }
        val backend = startBackend(articleData(comments = 1, extra = """, "more_replies": [$replies]""").replace(
            "\"detail_comments\": [", "\"detail_comments\": [$replies, "))
        val fragment = openArticle(backend)
        row(fragment, "评论1").requireViewById<View>(R.id.commentReplyLayout).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CommentDetailActivity::class.java.name, intent.component!!.className)
        val screen = org.robolectric.Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup().get()
        val list = screen.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.commentDetailList)
        runUntil { "回复1" in texts(list) }
        runUntil { list.smoothScrollToPosition(list.adapter!!.itemCount - 1); "回复4" in texts(list) }
        runUntil { "没有更多了" in texts(list) }
        assertEquals(2, backend.requests.count { it.startsWith("/detail/comment/replies") })
    }
}
