/*
 * Drives the mine tab's interaction screen and the personal page against a backend seeded with two
 * articles, a comment by user 7, a reply to it by user 8 and one like by user 7. Each test signs
 * in through startSignedIn and opens a screen by tapping its text. It then lets next build
 * whichever activity the app asked to start, and waits with runUntil until the backend's store or
 * the visible views change. holding and shown search the visible view tree for a TextView that
 * contains the text, not one that equals it, so a reply line that also names whom it answers still
 * matches.
 */
package com.sylato.rmt.mine

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.szpmc.rmt.R
import com.sylato.rmt.detail.NewsDetailActivity
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.mine.interactive.MyInteractiveActivity
import com.sylato.rmt.mine.members.MemberListActivity
import com.sylato.rmt.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My interaction (my comments, replies to me, my likes) and the personal page: following, editing, its tabs and feed. */
@RunWith(RobolectricTestRunner::class)
class InteractiveAndPersonalTest : MineStart() {

    /**
     * Appended after the signed-in user's entries, so it starts with a comma; c2's main_pk points
     * at c1, which makes it a reply to user 7's comment, and the like marks article a2 so that it
     * shows on the likes tab.
     */
    private val content = """, "detail_articles": {"a1": {"title": "公园改造完成", "author": "本地新闻"},
        "a2": {"title": "新图书馆开放", "author": "本地新闻"}},
        "detail_comments": [
          {"pk": "c1", "news_pk": "a1", "main_pk": "", "content": "我的评论", "date": "2026-12-01", "time": "10:00",
           "author": {"uid": "7", "name": "小明", "icon": ""}},
          {"pk": "c2", "news_pk": "a1", "main_pk": "c1", "content": "回复小明", "date": "2026-12-01", "time": "10:05",
           "author": {"uid": "8", "name": "小红", "icon": ""}, "reply_author": {"uid": "7", "name": "小明", "icon": ""}}],
        "detail_likes": [{"uid": "7", "pk": "a2", "kind": "article"}]"""

    /**
     * Added to login_users only by the follow test, so that user 8 has a page showing its desc and
     * a token of its own.
     */
    private val secondUser = """{"uid": "8", "username": "小红", "desc": "记者", "icon": "", "utoken": "tok8"}"""

    private fun openInteraction(): MyInteractiveActivity {
        val main = startSignedIn(content)
        tap(main, "我的互动")
        return next(MyInteractiveActivity::class.java)
    }

    /** A shown text that holds [text] (a comment line also names whom it answers). */
    private fun holding(activity: Activity, text: String) =
        find(activity.window.decorView) { (it as? TextView)?.text?.contains(text) == true }

    private fun shown(activity: Activity, text: String) = holding(activity, text) != null

    @Test
    fun myCommentsAreListedOpenTheirArticleAndAreDeleted() {
        val activity = openInteraction()
        runUntil { shown(activity, "我的评论") }
        // Climbs from the matched text to its first ancestor that has a click listener, since the
        // text view itself need not take the tap; the comment must open its article's detail
        // screen.
        generateSequence(holding(activity, "我的评论")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        next(NewsDetailActivity::class.java)
        // The detail screen was only built by next, so the row is still looked up in the
        // interaction screen, this time climbing to the ancestor that holds the delete button.
        val row = generateSequence(holding(activity, "我的评论")) { it.parent as? View }
            .first { it.findViewById<View>(R.id.commentDeleteBtn) != null }
        row.requireViewById<View>(R.id.commentDeleteBtn).performClick()
        // Deleting must first empty detail_comments in the backend's store; only after that is the
        // row expected to disappear.
        runUntil { stored("detail_comments").size() == 0 }
        runUntil { !shown(activity, "我的评论") }
    }

    @Test
    fun repliesAndLikesHaveTheirOwnTabs() {
        val activity = openInteraction()
        tap(activity, "回复")
        runUntil { shown(activity, "回复小明") }
        tap(activity, "点赞")
        runUntil { shown(activity, "新图书馆开放") }
        tap(activity, "新图书馆开放")
        next(NewsDetailActivity::class.java)
    }

    @Test
    fun followingFromTheAvatarOfAReplyRaisesTheFansCount() {
        // Renaming the likes key drops the like from the data, and subs_follows starts empty, so
        // the follow below creates the first entry.
        val main = startSignedIn(content.replace("\"detail_likes\"", "\"login_users_more\"") +
            """, "subs_follows": {}""")
        backend.store.getAsJsonArray("login_users").add(com.google.gson.JsonParser.parseString(secondUser))
        tap(main, "我的互动")
        val activity = next(MyInteractiveActivity::class.java)
        tap(activity, "回复")
        runUntil { shown(activity, "小红") }
        val avatar = generateSequence(holding(activity, "回复小明")) { it.parent as? View }
            .first { it.findViewById<View>(R.id.authorIcon) != null }.requireViewById<View>(R.id.authorIcon)
        avatar.performClick()
        val page = next(PersonalActActivity::class.java)
        runUntil { shown(page, "记者") }
        val follow = page.requireViewById<TextView>(R.id.personalActToolbarSubBtn)
        runUntil { follow.text == "关注" }
        follow.performClick()
        // Follows are kept per follower token, here tok, as an array of followed uids; the safe
        // call covers polls made before that array exists.
        runUntil { backend.store.getAsJsonObject("subs_follows").getAsJsonArray("tok")?.contains(com.google.gson.JsonPrimitive("8")) == true }
        runUntil { follow.text == "已关注" }
        // With one follower, 小红's fans count shows 1; after the unfollow, no visible text may
        // equal 1.
        runUntil { findText(page, "1") != null } // 小红's fans
        follow.performClick() // unfollow
        runUntil { follow.text == "关注" }
        // After an unfollow the array is still there but holds nothing, so its size is 0.
        assertEquals(0, backend.store.getAsJsonObject("subs_follows").getAsJsonArray("tok").size())
        runUntil { findText(page, "1") == null }
    }

    @Test
    fun theOwnPageOpensItsFeedItemsTheFansListAndTheAccountSettings() {
        val main = startSignedIn(content)
        // Signed in, the header's tap area opens the user's own personal page rather than sign-in.
        main.requireViewById<View>(R.id.mineInfoLayer).performClick()
        val page = next(PersonalActActivity::class.java)
        runUntil { shown(page, "公园改造完成") }
        tap(page, "公园改造完成")
        next(NewsDetailActivity::class.java)
        // a count tab's click area is the layer laid over its count and title
        val fans = findText(page, "粉丝")!!
        // The Layer is a sibling of the fans title in the same parent, not its ancestor, so the
        // parent's children are searched for the Layer whose referencedIds include the title's id.
        val intro = fans.parent as android.view.ViewGroup
        (0 until intro.childCount).map { intro.getChildAt(it) }
            .first { it is androidx.constraintlayout.helper.widget.Layer && fans.id in it.referencedIds }.performClick()
        next(MemberListActivity::class.java)
        val edit = page.requireViewById<View>(R.id.personalActToolbarEditBtn)
        runUntil { edit.isVisible }
        edit.performClick()
        // The edit button opens the settings screen, and the s_type_key extra ACCOUNT selects its
        // account mode.
        assertEquals("ACCOUNT", next(SettingsActivity::class.java).intent.getStringExtra("s_type_key"))
    }
}
