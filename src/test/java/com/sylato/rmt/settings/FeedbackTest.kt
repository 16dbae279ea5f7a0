package com.sylato.rmt.settings

import android.widget.EditText
import com.szpmc.rmt.R
import com.sylato.rmt.mine.MineStart
import com.sylato.rmt.settings.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Feedback from the settings list: what is submitted is kept at the server; content and contact are required. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest : MineStart() {

    private fun openFeedback(): FeedbackActivity {
        val main = startSignedIn()
        tap(main, "调试")
        val settings = next(SettingsActivity::class.java)
        runUntil { tap(settings, "意见反馈") }
        val feedback = next(FeedbackActivity::class.java)
        runUntil { findText(feedback, "提交") != null || feedback.findViewById<EditText>(R.id.feedbackContent) != null }
        return feedback
    }

    private fun fill(feedback: FeedbackActivity, content: String, contact: String) {
        feedback.requireViewById<EditText>(R.id.feedbackContent).setText(content)
        feedback.requireViewById<EditText>(R.id.feedbackContactInfo).setText(contact)
        feedback.requireViewById<android.view.View>(R.id.feedbackSubmitBtn).performClick()
    }

    @Test
    fun aFeedbackIsSubmittedAndItsContactKept() {
        val feedback = openFeedback()
        fill(feedback, "字太小了", "13800000000")
        runUntil { stored("mine_feedback").size() == 1 }
        val sent = stored("mine_feedback")[0].asJsonObject
        assertEquals("字太小了", sent.get("content").asString)
        assertEquals("13800000000", sent.get("contact_details").asString)
        runUntil { feedback.isFinishing }
    }

    @Test
    fun aFeedbackWithoutContactIsNotSent() {
        val feedback = openFeedback()
        fill(feedback, "字太小了", " ")
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast())
        Thread.sleep(300)
        assertEquals(0, stored("mine_feedback").size())
    }
}
