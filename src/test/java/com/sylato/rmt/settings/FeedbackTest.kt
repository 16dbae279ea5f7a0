/*
 * Drives the feedback screen. It is reached from the settings list after a signed-in start, with
 * the backend, stored-data and tap helpers inherited from MineStart. openFeedback walks from the
 * main screen through settings to FeedbackActivity. fill types the content and contact and then
 * clicks submit. addPicture goes through the picture selector's gallery path and hands it a
 * generated PNG. Each test then checks what the backend stored or was asked for, the latest toast,
 * the page the WebView loaded or the preference the screen saved.
 */
package com.sylato.rmt.settings

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.szpmc.rmt.R
import com.sylato.rmt.mine.MineStart
import com.sylato.rmt.settings.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Feedback from the settings list: what is submitted (with its pictures) is kept at the server; content and contact are required; the reply tab's page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackTest : MineStart() {

    /**
     * Returns once the screen shows either the "提交" text or the content field, so callers can fill
     * it without racing the layout.
     */
    private fun openFeedback(): FeedbackActivity {
        val main = startSignedIn()
        tap(main, "调试")
        val settings = next(SettingsActivity::class.java)
        // The tap is retried until it reports a hit, because the settings rows may not be laid out
        // on the first pass.
        runUntil { tap(settings, "意见反馈") }
        val feedback = next(FeedbackActivity::class.java)
        runUntil { findText(feedback, "提交") != null || feedback.findViewById<EditText>(R.id.feedbackContent) != null }
        return feedback
    }

    /**
     * Both fields are set before the click so the submit handler reads them together; the
     * missing-contact test passes a single space here.
     */
    private fun fill(feedback: FeedbackActivity, content: String, contact: String) {
        feedback.requireViewById<EditText>(R.id.feedbackContent).setText(content)
        feedback.requireViewById<EditText>(R.id.feedbackContactInfo).setText(contact)
        feedback.requireViewById<android.view.View>(R.id.feedbackSubmitBtn).performClick()
    }

    /** Taps the add cell, chooses the gallery and picks a picture there. */
    private fun addPicture(feedback: FeedbackActivity) {
        // Pushes the selector's static last-click time far into the past so its double-click guard
        // lets the add tap through; halving MIN_VALUE leaves room to subtract a current time from
        // it without overflowing a Long.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        runUntil { find(feedback.window.decorView) { it.id == R.id.uploadIcon } != null }
        // The upload icon may carry no listener itself, so the walk climbs its parents and clicks
        // the first one that has one.
        generateSequence(find(feedback.window.decorView) { it.id == R.id.uploadIcon }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        runUntil { tap(feedback, "从相册选择") }
        val picture = java.io.File(feedback.cacheDir, "shot${System.nanoTime()}.png")
        // Writes a real 300 by 300 PNG into the cache folder so the app has an actual file to
        // upload; the nanoTime suffix keeps names apart between runs.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture)
        val picked = LocalMedia.create().apply { path = picture.path; realPath = picture.path; mimeType = "image/png" }
        // The gallery screen is bypassed: the picked list goes straight to the result listener
        // held in the selector's shared config, as a real pick would deliver it.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        // The delete badge of a picture cell is awaited as the sign that the pick reached the
        // grid.
        runUntil { find(feedback.window.decorView) { it.id == R.id.deleteImg } != null }
    }

    @Test
    fun aFeedbackWithAPictureIsSubmittedAndItsContactKept() {
        val feedback = openFeedback()
        addPicture(feedback)
        fill(feedback, "字太小了", "13800000000")
        runUntil { stored("mine_feedback").size() == 1 }
        val sent = stored("mine_feedback")[0].asJsonObject
        assertEquals("字太小了", sent.get("content").asString)
        assertEquals("13800000000", sent.get("contact_details").asString)
        // The picture must have gone through an /upload/pre_condition request naming
        // module=feedback.
        assertTrue(backend.requests.any { it.startsWith("/upload/pre_condition") && it.contains("module=feedback") })
        // medias_info is a plain string; it must contain the last path segment of the URL the
        // backend recorded for the newest published media, so a url ending in /x.png requires
        // "x.png" in it.
        assertTrue(sent.get("medias_info").asString.contains(stored("publish_media").last().asJsonObject.get("url").asString.substringAfterLast('/')))
        runUntil { feedback.isFinishing }
        // Only after the screen finishes is the contact expected under user_contract_info_key in
        // the user preferences.
        assertEquals("13800000000", RuntimeEnvironment.getApplication().getSharedPreferences("app_user_info_sp_name", 0).getString("user_contract_info_key", null))
    }

    @Test
    fun theReplyTabShowsTheFeedbackPage() {
        val feedback = openFeedback()
        tap(feedback, "我的反馈")
        runUntil { find(feedback.window.decorView) { it.id == R.id.feedbackReplyItemLayout } != null }
        val page = find(feedback.window.decorView) { it.id == R.id.feedbackReplyItemLayout } as WebView
        // lastLoadedUrl comes from Robolectric's WebView shadow; the tab counts as shown once that
        // URL contains the feedback page path.
        runUntil { shadowOf(page).lastLoadedUrl?.contains("/files/mine_feedback.html") == true }
    }

    @Test
    fun aFeedbackWithoutContactIsNotSent() {
        val feedback = openFeedback()
        fill(feedback, "字太小了", " ")
        // The toast is read right after the click with no waiting, so a contact of one space is
        // refused before anything is sent.
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast())
        // The short sleep gives any request that did go out time to reach the store before
        // checking that the store is still empty.
        Thread.sleep(300)
        assertEquals(0, stored("mine_feedback").size())
    }
}
