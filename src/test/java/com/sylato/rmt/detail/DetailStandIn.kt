package com.sylato.rmt.detail

import android.view.View
import androidx.core.os.bundleOf
import app.cache.UserInfoPrefsProvider
import app.launcher.LaunchPrefs
import com.google.gson.JsonParser
import com.sylato.rmt.StandInStart
import com.sylato.rmt.repository.OpenInfoJsonAdapter
import com.sylato.rmt.utils.ContentOpenHelper
import org.junit.Before
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend

/** Opens a detail the way a tapped row does, against the backend's stand-in, for the detail tests. */
abstract class DetailStandIn : StandInStart() {

    /** One article with [comments] comments on it ("c1" the oldest), 3 a page. */
    protected fun articleData(comments: Int = 0, extra: String = "") = """{
        "detail_comment_page_size": 3,
        "detail_articles": {"a1": {"title": "公园改造完成", "author": "本地新闻", "datetime": "2026-12-01 09:30:00"}},
        "detail_comments": [${(1..comments).joinToString { """{"pk": "c$it", "news_pk": "a1", "main_pk": "",
            "content": "评论$it", "date": "2026-12-01", "time": "10:00", "author": {"uid": "u$it", "name": "读者$it"}}""" }}]
        $extra}"""

    /** Each test starts signed out: the app's handle on the user's file outlives a test's Application. */
    @Before
    fun signedOut() {
        UserInfoPrefsProvider.mSharedPreferences.edit().clear().commit()
        // a screen's identity is the clock's time, which each test starts at the same value, while
        // the event bus (process-wide) keeps the last event of each identity: move the clock on
        // (always forward: times kept from an earlier test stay in the past)
        ShadowSystemClock.advanceBy(Duration.ofHours((++tests).toLong()))
    }

    private companion object {
        /**
         * It lives in the companion, so it outlives each test's instance. The n-th test moves the
         * clock n hours, so its screens get a time no earlier test had.
         */
        var tests = 0
    }

    /** Signs the user [uid] in, as a stored sign-in leaves the app. */
    protected fun signIn(backend: StandInBackend, uid: String = "7") {
        val app = RuntimeEnvironment.getApplication()
        // The session token matches the "token$uid" written to the prefs below, so requests signed
        // with it are accepted.
        backend.store.add("sessions", JsonParser.parseString("""["token$uid"]"""))
        // the app's process-wide handle and this test's Application's file (a JVM runs several tests)
        listOf(UserInfoPrefsProvider.mSharedPreferences, app.getSharedPreferences("app_user_info_sp_name", 0)).forEach {
            it.edit().putString("u_id_key", uid).putString("u_token_key", "token$uid").putString("user_auth_code_key", "token$uid").commit()
        }
    }

    /** Opens the content with this open info (as a list row has it) through ContentOpenHelper. */
    protected fun open(openInfoJson: String): NewsDetailFragment {
        val app = RuntimeEnvironment.getApplication()
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
        val openInfo = OpenInfoJsonAdapter().deserialize(JsonParser.parseString(openInfoJson), null, null)
        // A null intent means this open info is not openable, and the test fails here.
        val intent = ContentOpenHelper.getOpenIntent(app, bundleOf("p_open_info_entities" to openInfo))!!
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        // Exactly one detail fragment is expected; single fails on zero or several.
        return activity.supportFragmentManager.fragments.filterIsInstance<NewsDetailFragment>().single()
    }

    protected fun openArticle(backend: StandInBackend, pk: String = "a1") =
        open("""{"type": "article", "article": {"pk": "$pk", "url": "${backend.baseUrl}/detail/news?pk=$pk"}}""")

    /** The row of [list] that shows [text], once it shows. */
    protected fun row(list: androidx.recyclerview.widget.RecyclerView, text: String): View {
        // Only laid-out children are searched, so the row must be on screen. The first row holding
        // the text exactly wins.
        runUntil { (0 until list.childCount).any { text in texts(list.getChildAt(it)) } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    /** Taps the item [text] of the dialog in front, once it shows it. */
    protected fun tapInDialog(text: String) {
        // find gives null until the dialog shows the text, so the wait holds.
        runUntil { ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView, text) } != null }
        // The text view found may not take clicks itself; the tap goes to its clickable parent.
        find(ShadowDialog.getLatestDialog().window!!.decorView, text)!!.clickable().performClick()
    }

    /** The activity the app started last. */
    protected fun startedActivity(): android.content.Intent {
        var intent: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so each call sees the next start.
        runUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }
}

/** The view a tap on this one reaches: itself or the nearest parent that takes clicks. */
internal fun View.clickable(): View = generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }
