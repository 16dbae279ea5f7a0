/*
 * Checks the page bridge of BrowserActivity by sending it JSON commands through browser.call, as
 * the page does. Each command is a string with a type and optional data. The answer is JSON: stat
 * 1 for a command with a handler, and stat 0 for an unknown command, a string that is not JSON, or
 * a page from another host. Every test opens login_report.html from the backend. Each checks both
 * the answer and the effect: the title bar, started activities and their extras, a reload and
 * JavaScript callback after sign-in, a published report, a reread of subscriptions, or touch areas
 * the page takes for itself.
 */
package com.sylato.rmt.webkit

import android.location.LocationManager
import android.net.Uri
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import app.cache.UserInfoPrefsProvider
import app.model.ContentType
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.gson.JsonParser
import com.sylato.rmt.interest.VideoActivity
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.preview.PreviewImageActivity
import com.sylato.rmt.publish.PublishPostActivity
import com.sylato.rmt.repository.ThumbnailPicModel
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The page bridge window.BDClient: the page's calls are made on the object the page is given, as the page makes them. */
@RunWith(RobolectricTestRunner::class)
class PageBridgeTest : BrowserStart() {

    /**
     * The page every test loads. Commands build their own URLs from it, and the last test derives
     * another host's address from it.
     */
    private val page get() = backend.url("/files/login_report.html")

    @Test
    fun thePageTitlesTheBrowserOpensPagesAndContentAndClosesIt() {
        start()
        val browser = browser("/files/login_report.html").get()
        // setTitle answers stat 1 with empty data and sets the browser's title bar.
        assertEquals("""{"stat":1,"data":{}}""", browser.call("""{"type": "setTitle", "data": {"title": "城市更新"}}"""))
        assertEquals("城市更新", browser.requireViewById<TextView>(R.id.browserTitle).text.toString())
        assertTrue(browser.call("""{"type": "getBaseInfo"}""").startsWith("""{"stat":1"""))

        // openPage starts another BrowserActivity, carrying the given title under
        // ARG_LOAD_TITLE_KEY.
        browser.call("""{"type": "openPage", "data": {"url": "$page?p=2", "title": "第二页"}}""")
        val next = shadowOf(browser).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, next.component!!.className)
        assertEquals("第二页", next.getStringExtra(BrowserFragment.ARG_LOAD_TITLE_KEY))

        // openInfo opens the content described by openParams; a topic opens SpecialReportActivity.
        browser.call("""{"type": "openInfo", "data": {"openParams": {"type": "topic", "topic": {"pk": "1", "topic_api": "/report/list?id=1"}}}}""")
        assertEquals("com.sylato.rmt.report.SpecialReportActivity", shadowOf(browser).nextStartedActivity.component!!.className)

        // navigateBack finishes the browser.
        browser.call("""{"type": "navigateBack"}""")
        assertTrue(browser.isFinishing)
    }

    @Test
    fun aPageAsksForSignInThenHearsTheUserAndReloads() {
        start()
        val controller = browser("/files/login_report.html")
        val browser = controller.get()
        // cbName and cbParam name the JavaScript callback and its argument. refUrl is the page
        // loaded after sign-in.
        browser.call("""{"type": "openLogin", "data": {"cbName": "onSignedIn", "cbParam": {"from": "vote"}, "refUrl": "$page?voted=1"}}""")
        val signIn = shadowOf(browser).nextStartedActivity
        // The browser is stopped as it would be under the sign-in screen, then restarted so it
        // sees the signed-in user.
        controller.pause().stop()
        signInWithCode(backend, signIn)
        controller.restart().start()
        // Once a user is signed in, the web view loads refUrl.
        runUntil { shadowOf(browser.web).lastLoadedUrl.contains("voted=1") }
        val callback = shadowOf(browser.web).lastEvaluatedJavascript
        // The callback is evaluated as onSignedIn(cbParam, answer). The answer has stat 1 and
        // carries the token saved on the device.
        assertTrue(callback, callback.startsWith("""javascript:onSignedIn({"from":"vote"},{"stat":1,"""))
        assertTrue(callback.contains(UserInfoPrefsProvider.mSharedPreferences.getString("u_token_key", null)!!))
    }

    @Test
    fun aCluePageSignsInFirstThenTheReportIsPublished() {
        start()
        val controller = browser("/files/login_report.html")
        val browser = controller.get()
        // editClue needs a user, so it first starts the sign-in screen.
        browser.call("""{"type": "editClue"}""")
        controller.pause().stop()
        signInWithCode(backend, shadowOf(browser).nextStartedActivity)
        controller.restart().start().resume()
        // Back with a user, the browser starts the publish screen on its own.
        runUntil { shadowOf(browser).peekNextStartedActivity() != null }
        val intent = shadowOf(browser).nextStartedActivity
        assertEquals(PublishPostActivity::class.java.name, intent.component!!.className)
        // The publish screen opens as a report, via s_type_key.
        assertEquals(ContentType.REPORT_TYPE.name, intent.getStringExtra("s_type_key"))

        val editor = Robolectric.buildActivity(PublishPostActivity::class.java, intent).setup().get()
        // Waits until the editor's list holds its two items before typing.
        runUntil { editor.binding.recyclerView.adapter?.itemCount == 2 }
        // Location is turned on, so publishing asks about it. NEGATIVE publishes without the
        // location.
        shadowOf(editor.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        editor.requireViewById<EditText>(R.id.publishpostContent).setText("路灯不亮了")
        editor.binding.publishpostLayout.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick() // without the location
        // One report is stored, with the typed content.
        runUntil { backend.store.getAsJsonArray("publish_reports")?.size() == 1 }
        assertEquals("路灯不亮了", backend.store.getAsJsonArray("publish_reports")[0].asJsonObject.get("content").asString)
    }

    @Test
    fun thePageOpensAUserAVideoAndAPicture() {
        start()
        val browser = browser("/files/login_report.html").get()
        // openUser passes the uid to PersonalActActivity as args_uid.
        browser.call("""{"type": "openUser", "data": {"uid": "1001"}}""")
        val user = shadowOf(browser).nextStartedActivity
        assertEquals(PersonalActActivity::class.java.name, user.component!!.className)
        assertEquals("1001", user.getStringExtra("args_uid"))

        val clip = backend.url("/files/login_clip.m3u8")
        // The m3u8 address makes the video type HLS. The author's name comes from jsAuthorObj.
        browser.call("""{"type": "playVideo", "data": {"videoInfo": {"url": "$clip"}, "jsAuthorObj": {"author_pic": "", "name": "城市台"}}}""")
        val video = shadowOf(browser).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        assertEquals(Uri.parse(clip), video.getParcelableExtra<Uri>("arg_video_uri_key"))
        assertEquals("HLS", video.getStringExtra("arg_video_type_key"))
        assertEquals("城市台", video.getStringExtra("arg_author_name_key"))

        val picture = backend.url("/files/login_banner.png")
        // width and height are sent as strings. The preview receives a list holding just this one
        // picture.
        browser.call("""{"type": "previewImage", "data": {"url": "$picture", "width": "16", "height": "8"}}""")
        val preview = shadowOf(browser).nextStartedActivity
        assertEquals(PreviewImageActivity::class.java.name, preview.component!!.className)
        assertEquals(picture, preview.getParcelableArrayListExtra<ThumbnailPicModel>("pa_post_thumbnail_pics")!!.single().url)
    }

    @Test
    fun aSubscriptionChangedByThePageIsReadAgainByTheHomeTab() {
        // Starts with sample, so the home tab loads and reads the subscription list at least once
        // before the count is taken.
        start(sample)
        runUntil { backend.requests.any { it.startsWith("/home/data") } }
        fun reads() = backend.requests.count { it.startsWith("/subs/user_list") }
        val before = reads()
        // subscribeChange makes the home tab request /subs/user_list again.
        browser("/files/login_report.html").get().call("""{"type": "subscribeChange"}""")
        runUntil { reads() > before }
    }

    @Test
    fun thePageMarksAreasWhereItTakesTheDragItself() {
        start()
        val browser = browser("/files/login_report.html").get()
        // Areas are given in dp. Presses are multiplied by density so they land on the same points
        // in pixels.
        val density = browser.resources.displayMetrics.density
        // Sends a down and then an up at one point. The result is whether the touch delegate took
        // the down.
        fun pressAt(x: Int, y: Int) = browser.web.webTouchAreaDelegate.let { touch ->
            touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * density, y * density, 0))
                .also { touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x * density, y * density, 0)) }
        }
        // Before any area is added, the press is not taken.
        assertFalse(pressAt(20, 30))
        // Claims the rectangle from 10 to 110 across and 20 to 70 down, so (20, 30) is inside it.
        browser.call("""{"type": "scrollSlide", "data": {"type": "add", "left": "10", "top": "20", "width": "100", "height": "50", "disableHorizontally": true}}""")
        assertTrue(pressAt(20, 30))
        // (200, 30) lies past the right edge at 110, so it is not taken.
        assertFalse(pressAt(200, 30))
        // reset drops every area, so the press inside the old rectangle is no longer taken.
        browser.call("""{"type": "scrollSlide", "data": {"type": "reset"}}""")
        assertFalse(pressAt(20, 30))
    }

    @Test
    fun everyCommandWithAHandlerIsAnsweredOkAndAnyOtherCallAnError() {
        start()
        val browser = browser("/files/login_report.html").get()
        // Each of these twelve names answers stat 1 even with no data.
        listOf("getBaseInfo", "navigateBack", "openPage", "setTitle", "openInfo", "openLogin", "openUser", "editClue",
            "playVideo", "previewImage", "subscribeChange", "scrollSlide").forEach {
            assertEquals(it, 1, JsonParser.parseString(browser.call("""{"type": "$it"}""")).asJsonObject.get("stat").asInt)
        }
        // An unknown type, or a string that is not JSON, answers stat 0 with empty data.
        assertEquals("""{"stat":0,"data":{}}""", browser.call("""{"type": "noSuchCommand"}"""))
        assertEquals("""{"stat":0,"data":{}}""", browser.call("not a command"))
        // a page of another site, reached by a link, gets no answer and opens nothing
        browser.web.webViewClient.onPageStarted(browser.web, page.replace("127.0.0.1", "127.0.0.2"), null)
        // Drains every intent started so far, so the null check below sees only what openUser
        // might start.
        generateSequence { shadowOf(browser).nextStartedActivity }.count()
        // From that page, even getBaseInfo answers stat 0, and openUser starts no activity.
        assertEquals("""{"stat":0,"data":{}}""", browser.call("""{"type": "getBaseInfo"}"""))
        browser.call("""{"type": "openUser", "data": {"uid": "7"}}""")
        assertEquals(null, shadowOf(browser).nextStartedActivity)
    }
}
