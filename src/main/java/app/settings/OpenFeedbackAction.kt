/*
 * Launches FeedbackActivity from the settings activity through an explicit intent, with no extras
 * and no result expected.
 */
package app.settings

import android.content.Intent
import com.sylato.rmt.settings.SettingsActivity
import com.sylato.rmt.settings.feedback.FeedbackActivity

/**
 * 加载反馈中心
 */
class OpenFeedbackAction(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, FeedbackActivity::class.java))
    }
}
