/*
 * Exercises the article's own comment area in NewsDetailFragment: the comment dialog reached from
 * the fragment's comment bar, the rows of its list and each row's menu. Tests sign in, open
 * article a1 built by articleData and act on views. They then check the backend's store and
 * request log, the toast and the clipboard. openCommentDialog must run before the dialog is
 * touched, since it waits for the first comment page before tapping the bar.
 */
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
import org.robolectric.shadows.ShadowToast

/** Comments on an article: writing one, the empty one refused, the draft, liking, deleting one's own, report, copy. */
@RunWith(RobolectricTestRunner::class)
class CommentTest : DetailStandIn() {

    private fun row(fragment: NewsDetailFragment, text: String) = row(fragment.binding.recyclerView, text)

    /**
     * Waits for a comment-area item (ui type 3) whose loading state has left Initializing. It then
     * taps the bar's comment button and returns the helper's dialog once it shows.
     */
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
        // row serves as the wait here, because it returns only once the new comment is shown in
        // the list.
        row(fragment, "写得好")
        assertEquals("写得好", backend.store.getAsJsonArray("detail_comments").last().asJsonObject["content"].asString)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun anEmptyCommentIsRefused() {
        val backend = startBackend(articleData())
        signIn(backend)
        val dialog = openCommentDialog(openArticle(backend))
        dialog.commentButton.performClick()
        // An empty send is answered in the input's hint, not in a toast. The dialog stays open and
        // no send request is made.
        assertEquals("评论内容不能为空", edit(dialog).hint.toString())
        assertTrue(dialog.isShowing)
        assertTrue(backend.requests.none { it.startsWith("/detail/comment/send") })
    }

    @Test
    fun aCommentClosedUnsentIsKeptAsTheDraft() {
        val backend = startBackend(articleData())
        signIn(backend)
        val fragment = openArticle(backend)
        val dialog = openCommentDialog(fragment)
        edit(dialog).setText("还没写完")
        dialog.onBackPressed()
        assertTrue(!dialog.isShowing)
        // Reopening the dialog shows the text that was typed before the back press.
        assertEquals("还没写完", edit(openCommentDialog(fragment)).text.toString())
        assertTrue(backend.requests.none { it.startsWith("/detail/comment/send") })
    }

    @Test
    fun aRefusedCommentShowsTheServersMessageAndKeepsTheDraft() {
        val backend = startBackend(articleData())
        signIn(backend)
        val fragment = openArticle(backend)
        val dialog = openCommentDialog(fragment)
        edit(dialog).setText("写得好")
        backend.store.getAsJsonObject("detail_articles").remove("a1") // deleted meanwhile
        dialog.commentButton.performClick()
        // The backend's refusal text is shown as a toast, and the typed text stays as the draft.
        runUntil { ShadowToast.getTextOfLatestToast() == "内容不存在或已删除" }
        assertEquals("写得好", edit(openCommentDialog(fragment)).text.toString())
    }

    @Test
    fun aCommentIsLikedAndOnesOwnCommentIsDeletedFromItsMenu() {
        val backend = startBackend(articleData(comments = 2))
        // Signing in as u2 makes c2 the user's own comment, since articleData gives comment cN the
        // author uN.
        signIn(backend, "u2")
        val fragment = openArticle(backend)
        row(fragment, "评论1").requireViewById<View>(R.id.commentLikeBtn).performClick()
        runUntil { backend.store.getAsJsonArray("detail_likes")?.size() == 1 }
        // Once the like is stored, the row's count reads "1".
        assertEquals("1", (row(fragment, "评论1").requireViewById<android.widget.TextView>(R.id.commentLikeNum)).text.toString())

        row(fragment, "评论2").requireViewById<View>(R.id.commentMenuBtn).performClick()
        tapInDialog("删除")
        tapInDialog("确定")
        // Deletion is checked twice: the store drops to the one remaining comment, then the
        // adapter's items lose the bundle holding c2.
        runUntil { backend.store.getAsJsonArray("detail_comments").size() == 1 }
        runUntil { fragment.adapter.items.none { it.getParcelable<com.sylato.rmt.repository.CommentModel>("p_comment_obj_key")?.pk == "c2" } }
    }

    @Test
    fun anothersCommentIsReportedInTheBrowser() {
        val backend = startBackend(articleData(comments = 1))
        signIn(backend)
        val fragment = openArticle(backend)
        // c1 is written by u1, not by the signed-in "7".
        row(fragment, "评论1").requireViewById<View>(R.id.commentMenuBtn).performClick()
        tapInDialog("举报")
        val browser = startedActivity()
        assertEquals(com.sylato.rmt.webkit.BrowserActivity::class.java.name, browser.component!!.className)
        // The report page gets the comment's pk as its query.
        assertEquals("${backend.baseUrl}/files/detail_report.html?pk=c1", browser.getStringExtra("arg_load_url_key"))
    }

    @Test
    fun aCommentIsCopiedFromItsMenu() {
        val backend = startBackend(articleData(comments = 1))
        // There is no sign-in here, so copying from the menu is checked while signed out.
        val fragment = openArticle(backend)
        row(fragment, "评论1").requireViewById<View>(R.id.commentMenuBtn).performClick()
        tapInDialog("复制")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals("评论1", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast())
    }
}
