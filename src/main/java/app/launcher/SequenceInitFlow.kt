package app.launcher

import android.content.Intent
import com.sylato.rmt.launcher.LauncherActivity
import kotlinx.coroutines.flow.flowOf

class SequenceInitFlow(val activity: LauncherActivity) {

    /**
     * Without URI data on the launching intent, the intents pass through unchanged as a
     * single-item flow; otherwise the bundle source for that URI drives them.
     */
    suspend operator fun invoke(intents: Array<Intent>): Any {
        return this.activity.intent.data?.let {
            UriIntentsFlow(this.activity.bundleSource().bundleFlow(it), intents, this.activity);
        } ?: flowOf(intents);
    }
}
