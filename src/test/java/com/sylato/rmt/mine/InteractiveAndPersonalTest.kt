package com.sylato.rmt.mine

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.szpmc.rmt.R
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.mine.interactive.MyInteractiveActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My interaction (my comments, replies to me, my likes) and the personal page with following. */
@RunWith(RobolectricTestRunner::class)
class InteractiveAndPersonalTest : MineStart() {

    private val content = """, "detail_articles": {"a1": {"title": "公园改造完成", "author": "本地新闻"},
        "a2": {"title": "新图书馆开放", "author": "本地新闻"}},
        "detail_comments": [
          {"pk": "c1", "news_pk": "a1", "main_pk": "", "content": "我的评论", "date": "2026-12-01", "time": "10:00",
           "author": {"uid": "7", "name": "小明", "icon": ""}},
          {"pk": "c2", "news_pk": "a1", "main_pk": "c1", "content": "回复小明", "date": "2026-12-01", "time": "10:05",
           "author": {"uid": "8", "name": "小红", "icon": ""}, "reply_author": {"uid": "7", "name": "小明", "icon": ""}}],
        "detail_likes": [{"uid": "7", "pk": "a2", "kind": "article"}]"""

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
    fun myCommentsAreListedAndDeleted() {
        val activity = openInteraction()
        runUntil { shown(activity, "我的评论") }
        val row = generateSequence(holding(activity, "我的评论")) { it.parent as? View }
            .first { it.findViewById<View>(R.id.commentDeleteBtn) != null }
        row.requireViewById<View>(R.id.commentDeleteBtn).performClick()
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
    }

    @Test
    fun followingFromTheAvatarOfAReplyRaisesTheFansCount() {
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
        runUntil { backend.store.getAsJsonObject("subs_follows").getAsJsonArray("tok")?.contains(com.google.gson.JsonPrimitive("8")) == true }
        runUntil { follow.text == "已关注" }
        runUntil { findText(page, "1") != null } // 小红's fans
    }
}
