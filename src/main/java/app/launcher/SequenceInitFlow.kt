/*
 * When the launcher's intent carries a data URI, the view model handles it and OpenUriIntentFlow
 * combines the result with the intents; otherwise the intents are emitted unchanged.
 */
package app.launcher

import android.content.Intent
import com.sylato.rmt.launcher.LauncherActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class SequenceInitFlow(val activity: LauncherActivity) : suspend (Array<Intent>) -> Flow<Array<Intent>> {

    override suspend fun invoke(intents: Array<Intent>): Flow<Array<Intent>> {
        return this.activity.intent.data?.let {
            OpenUriIntentFlow(this.activity.launchViewModel.handleUri(it), intents, this.activity);
        } ?: flowOf(intents);
    }
}
