/*
 * Tests drive the in-app browser under Robolectric, each starting from the signed-out main screen
 * that start() sets up before every test, then opening a web link through browser(). They call the
 * WebChromeClient and WebViewClient callbacks directly and read the outcome from shadows: the last
 * loaded URL, the history, started activities and evaluated javascript. The sign-in tests move the
 * ActivityController through pause, stop, restart and resume around the sign-in screen, and the
 * outcome is only checked after the browser resumes.
 */
package com.sylato.rmt.webkit

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app browser a web link opens: loading, closing, history, full-screen video, links, sign-in first. */
@RunWith(RobolectricTestRunner::class)
class BrowserTest : BrowserStart() {

    private val page get() = backend.url("/files/login_report.html")

    @Before
    fun mainScreen() = start()

    @Test
    fun aWebLinkLoadsItsPageShowingTheProgressAndTheToolbarCloses() {
        val browser = browser("/files/login_report.html").get()
        assertTrue(shadowOf(browser.web).lastLoadedUrl.startsWith(page))
        val bar = browser.requireViewById<ProgressBar>(R.id.browserLoadingBar)
        assertEquals(View.GONE, bar.visibility)
        // Progress is fed straight to the chrome client: 40 shows the bar with that value, and 100
        // hides it again.
        browser.web.webChromeClient.onProgressChanged(browser.web, 40)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(40, bar.progress)
        browser.web.webChromeClient.onProgressChanged(browser.web, 100)
        assertEquals(View.GONE, bar.visibility)
        // a failed load hides the bar too: its progress may never reach 100
        browser.web.webChromeClient.onProgressChanged(browser.web, 10)
        // Only the deprecated overload of onReceivedError is called here, hence the suppression.
        @Suppress("DEPRECATION")
        browser.web.webViewClient.onReceivedError(browser.web, -6, "net::ERR_CONNECTION_REFUSED", page)
        assertEquals(View.GONE, bar.visibility)

        // A click on the toolbar finishes the activity.
        browser.requireViewById<View>(R.id.browserToolbar).performClick()
        assertTrue(browser.isFinishing)
    }

    @Test
    fun backGoesThroughThePagesVisitedThenCloses() {
        val browser = browser("/files/login_report.html").get()
        // With two entries in the history, the first back press calls goBack, which leaves one
        // entry, so the second back press finishes the activity.
        shadowOf(browser.web).pushEntryToHistory(page)
        shadowOf(browser.web).pushEntryToHistory("$page?p=2") // the page followed a link
        browser.onBackPressed()
        assertEquals(1, shadowOf(browser.web).goBackInvocations)
        assertFalse(browser.isFinishing)
        browser.onBackPressed()
        assertTrue(browser.isFinishing)
    }

    @Test
    fun aVideoGoesFullScreenInItsContainerAndBackLeavesIt() {
        val browser = browser("/files/login_report.html").get()
        val video = View(browser)
        var hidden = false
        // The callback sets hidden, so the test can tell that leaving full screen calls
        // onCustomViewHidden.
        browser.web.webChromeClient.onShowCustomView(video, WebChromeClient.CustomViewCallback { hidden = true })
        val container = browser.requireViewById<FrameLayout>(R.id.browserFullVideoPlaceholder)
        assertSame(video, container.getChildAt(0))
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(View.INVISIBLE, browser.web.visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, browser.requestedOrientation)

        // Back while a video is full screen leaves full screen and restores portrait instead of
        // closing the browser.
        browser.onBackPressed()
        assertTrue(hidden)
        assertEquals(0, container.childCount)
        assertEquals(View.VISIBLE, browser.web.visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, browser.requestedOrientation)
        assertFalse(browser.isFinishing)
    }

    @Test
    fun afterTheFirstLoadOnlyMarkedLinksLeaveTheBrowser() {
        val browser = browser("/files/login_report.html").get()
        val client = browser.web.webViewClient
        // Marks the first load as done; after it a plain link stays in the web view (false), while
        // _rmt_target=new opens another BrowserActivity and _rmt_target=out starts an ACTION_VIEW
        // intent.
        client.onPageFinished(browser.web, page)

        assertFalse(client.shouldOverrideUrlLoading(browser.web, "$page?p=2"))
        assertNull(shadowOf(browser).nextStartedActivity)

        assertTrue(client.shouldOverrideUrlLoading(browser.web, "$page?_rmt_target=new"))
        assertEquals(BrowserActivity::class.java.name, shadowOf(browser).nextStartedActivity.component!!.className)

        assertTrue(client.shouldOverrideUrlLoading(browser.web, "https://example.org/?_rmt_target=out"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(browser).nextStartedActivity.action)
    }

    @Test
    fun aPageThatNeedsAUserLoadsOnceSignedIn() {
        val controller = browser("/files/login_report.html?need_login=Y")
        val browser = controller.get()
        // No URL has been loaded yet: the page waits for a signed-in user.
        assertNull(shadowOf(browser.web).lastLoadedUrl)
        // The browser is paused and stopped as if the sign-in screen covered it, and
        // signInWithCode consumes that screen's intent.
        controller.pause().stop()
        signInWithCode(backend, shadowOf(browser).nextStartedActivity)
        controller.restart().start().resume()
        // Loading is not immediate after resume, so the test waits for the URL instead of
        // asserting at once.
        runUntil { shadowOf(browser.web).lastLoadedUrl?.startsWith("$page?need_login=Y") == true }
        assertFalse(browser.isFinishing)
    }

    @Test
    fun aPageThatNeedsAUserClosesWhenSignInIsDeclined() {
        val controller = browser("/files/login_report.html?need_login=Y")
        val browser = controller.get()
        assertEquals("com.sylato.rmt.authorized.AuthorizedActivity", shadowOf(browser).nextStartedActivity.component!!.className)
        // Coming back without signing in makes the browser finish without ever loading the page.
        controller.pause().stop().restart().start().resume()
        runUntil { browser.isFinishing }
        assertNull(shadowOf(browser.web).lastLoadedUrl)
    }

    @Test
    fun thePageIsToldWhenTheBrowserComesBackAndBeforeItCloses() {
        val controller = browser("/files/login_report.html")
        val web = shadowOf(controller.get().web)
        // By the end of setup the page has been sent a resume event; destroy sends beforeDestroy
        // before the web view itself is destroyed.
        assertEquals("""javascript:WINBDClient({"type":"resume","data":"{}"})""", web.lastEvaluatedJavascript)
        controller.pause().stop().destroy()
        assertEquals("""javascript:WINBDClient({"type":"beforeDestroy","data":"{}"})""", web.lastEvaluatedJavascript)
        assertTrue(web.wasDestroyCalled())
    }
}
