/*
 * Opens the home feed and taps its article row, then builds NewsDetailActivity from the intent
 * that tap started. It drives the two bottom dialogs reached there: the share sheet behind the
 * comment bar's share button and the menu of a comment in the list. dialog() reads the latest
 * dialog's decor view, so each check follows the most recently shown sheet.
 */
package com.sylato.rmt.ui.common

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.google.gson.JsonParser
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.detail.NewsDetailActivity
import com.sylato.rmt.detail.NewsDetailFragment
import com.sylato.rmt.home.HomeFragment
import com.sylato.rmt.home.HomeStart
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The shared bottom dialogs, each opened where the app opens it: the share sheet and its targets, a comment's menu. */
@RunWith(RobolectricTestRunner::class)
class SharedBottomDialogsTest : HomeStart() {

    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The article d_a1, tapped in the home feed. */
    private fun openTheFeedsArticle(home: HomeFragment): NewsDetailActivity {
        // Row 7 of the feed list is the article d_a1 in the sample data. Robolectric does not
        // launch the started intent on its own, so it is built and set up here.
        row(home.binding!!.listContentContainer, 7).itemView.performClick()
        return Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
    }

    @Test
    fun theShareSheetOffersItsTargetsAndEachSharesItsOwnWay() {
        val backend = startBackend(sample)
        // Gives d_a1 a default share title, description and link, so the sheet has content to pass
        // to each target.
        backend.store.getAsJsonObject("detail_articles").getAsJsonObject("d_a1").add("share_info", JsonParser.parseString(
            """{"default_share": {"title": "社区新闻：公园改造完成", "desc": "公园改造完成", "link": "https://example.org/d_a1"}}"""))
        val detail = openTheFeedsArticle(startHome { it.adapter != null })
        val article = detail.supportFragmentManager.fragments.filterIsInstance<NewsDetailFragment>().single()
        // A non-null commentsHelper is taken as the sign that the comment bar, and its share
        // button, is ready.
        runUntil { article.commentsHelper != null }
        // share is called before each target, so every tap acts on a freshly opened sheet.
        val share = {
            article.commentEditBinding.shareButton.performClick()
            runUntil { ShadowDialog.getLatestDialog()?.isShowing == true && find(dialog(), "微博") != null }
        }
        share()
        assertTrue(texts(dialog()).containsAll(listOf("微信好友", "朋友圈", "微博", "复制链接")))
        tapText(dialog(), "微博") // no Weibo SDK here: the system's share sheet, with the article's link
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a share intent whose EXTRA_TEXT begins with the description, then " :
        // ", then the link.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("公园改造完成 : https://example.org/d_a1"))
        share()
        tapText(dialog(), "微信好友") // WeChat isn't set up here: the failure is told
        // The toast doubles as the assertion message, so a failure shows its actual text.
        assertTrue(ShadowToast.getTextOfLatestToast().toString(), ShadowToast.getTextOfLatestToast().startsWith("分享失败"))
    }

    @Test
    fun aCommentsMenuListsItsActionsAndCopiesTheComment() {
        startBackend(sample)
        val detail = openTheFeedsArticle(startHome { it.adapter != null })
        runUntil { reveal(detail.window.decorView, "改造得真好") != null }
        // Climbs from the comment text to the view whose parent is the RecyclerView, the comment's
        // own row, whose menu button is clicked next.
        val comment = generateSequence(reveal(detail.window.decorView, "改造得真好")) { it.parent as? View }.first { it.parent is RecyclerView }
        comment.findViewById<View>(R.id.commentMenuBtn)!!.performClick()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true && find(dialog(), "复制") != null }
        assertTrue(texts(dialog()).containsAll(listOf("复制", "举报"))) // another's comment, signed out: copy or report
        tapText(dialog(), "复制")
        val clipboard = detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item must hold exactly the comment text.
        assertEquals("改造得真好", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
