package com.sylato.rmt.webkit

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.cache.UserInfoPrefsProvider
import app.model.ContentType
import com.sylato.rmt.publish.PublishPostActivity
import com.sylato.rmt.StandInStart
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.launcher.UriProxyActivity
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.StandInBackend
import java.net.URLEncoder

/**
 * The in-app browser opened by a web link, and the page bridge window.BDClient (the page's calls
 * are made on the Java object the page is given, as the page would make them).
 */
@RunWith(RobolectricTestRunner::class)
class BrowserBridgeTest : StandInStart() {

    private lateinit var backend: StandInBackend

    @Before
    fun mainScreen() {
        backend = startBackend()
        startMainSignedOut()
    }

    /** The browser a web link opens, as the app opens it. */
    private fun browser(path: String): ActivityController<BrowserActivity> {
        val info = """{"type": "web", "web": {"title": "专题报道", "url": "${backend.url(path)}"}}"""
        val link = Uri.parse("rmt://open?action=open&open_info=" + URLEncoder.encode(info, "utf-8"))
        val proxy = Robolectric.buildActivity(UriProxyActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val started = mutableListOf<Intent>()
        runUntil { generateSequence { shadowOf(proxy).nextStartedActivity }.toCollection(started).isNotEmpty() }
        val next = started.first() // the newest
        assertEquals(BrowserActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(BrowserActivity::class.java, next).setup()
    }

    private val BrowserActivity.web get() = requireViewById<AppBaseWebView>(R.id.browserWebView)

    private fun BrowserActivity.call(json: String): String {
        val bridge = shadowOf(web).getJavascriptInterface(AppBaseWebView.JS_INTERFACE_NAME) as AppBaseWebView.AppJsInterface
        return bridge.call(json).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aWebLinkLoadsItsPageAndThePageDrivesTheBrowserThroughTheBridge() {
        val browser = browser("/files/login_report.html").get()
        assertTrue(shadowOf(browser.web).lastLoadedUrl.startsWith(backend.url("/files/login_report.html")))

        assertEquals("""{"stat":1,"data":{}}""", browser.call("""{"type": "setTitle", "data": {"title": "城市更新"}}"""))
        assertEquals("城市更新", browser.requireViewById<TextView>(R.id.browserTitle).text.toString())
        assertTrue(browser.call("""{"type": "getBaseInfo"}""").startsWith("""{"stat":1"""))

        browser.call("""{"type": "openPage", "data": {"url": "${backend.url("/files/login_report.html?p=2")}", "title": "第二页"}}""")
        val page = shadowOf(browser).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        assertEquals("第二页", page.getStringExtra(BrowserFragment.ARG_LOAD_TITLE_KEY))

        browser.call("""{"type": "openInfo", "data": {"openParams": {"type": "topic", "topic": {"pk": "1", "topic_api": "/report/list?id=1"}}}}""")
        assertEquals("com.sylato.rmt.report.SpecialReportActivity", shadowOf(browser).nextStartedActivity.component!!.className)

        assertEquals("""{"stat":0,"data":{}}""", browser.call("""{"type": "noSuchCommand"}"""))
        browser.call("""{"type": "navigateBack"}""")
        assertTrue(browser.isFinishing)
    }

    @Test
    fun afterTheFirstLoadOnlyMarkedLinksLeaveTheBrowser() {
        val browser = browser("/files/login_report.html").get()
        val client = browser.web.webViewClient
        client.onPageFinished(browser.web, backend.url("/files/login_report.html"))

        assertFalse(client.shouldOverrideUrlLoading(browser.web, backend.url("/files/login_report.html?p=2")))
        assertNull(shadowOf(browser).nextStartedActivity)

        assertTrue(client.shouldOverrideUrlLoading(browser.web, backend.url("/files/login_report.html?_rmt_target=new")))
        assertEquals(BrowserActivity::class.java.name, shadowOf(browser).nextStartedActivity.component!!.className)

        assertTrue(client.shouldOverrideUrlLoading(browser.web, "https://example.org/?_rmt_target=out"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(browser).nextStartedActivity.action)
    }

    @Test
    fun aPageThatNeedsAUserAsksForSignInAndClosesWhenItIsDeclined() {
        val controller = browser("/files/login_report.html?need_login=Y")
        val browser = controller.get()
        assertNull(shadowOf(browser.web).lastLoadedUrl)
        val signIn = shadowOf(browser).nextStartedActivity
        assertEquals(AuthorizedActivity::class.java.name, signIn.component!!.className)
        controller.pause().stop().restart().start().resume()
        runUntil { browser.isFinishing }
    }

    @Test
    fun aCluePageOpensTheReportEditorForASignedInUser() {
        UserInfoPrefsProvider.mSharedPreferences.edit().putString("u_id_key", "7").putString("u_token_key", "t7").commit()
        val browser = browser("/files/login_report.html").get()
        browser.call("""{"type": "editClue"}""")
        val editor = shadowOf(browser).nextStartedActivity
        assertEquals(PublishPostActivity::class.java.name, editor.component!!.className)
        assertEquals(ContentType.REPORT_TYPE.name, editor.getStringExtra("s_type_key"))
    }
}
