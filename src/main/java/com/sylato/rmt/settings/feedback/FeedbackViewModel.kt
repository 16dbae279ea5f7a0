package com.sylato.rmt.settings.feedback

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.feedback.submitFeedbackCoroutine
import com.sylato.rmt.AppBaseViewModel
import kotlinx.coroutines.Dispatchers

/**
 * The feedback screen's model: sends the feedback (content, contact, uploaded media) once.
 */
class FeedbackViewModel : AppBaseViewModel() {

    fun submitFeedback(content: String, contactInfo: String, mediaInfo: String?): LiveData<Bundle> =
        liveData(Dispatchers.IO) {
            submitFeedbackCoroutine(this, mediaInfo, content, contactInfo, this@FeedbackViewModel)
        }
}
