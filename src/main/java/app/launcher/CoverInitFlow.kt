/*
 * Turns the launcher's pending intents into a flow by handing them, the activity and its cover
 * view model's coverInfo to CoverIntentFlow.
 */
package app.launcher

import android.content.Intent
import com.sylato.rmt.cover.CoverViewModel
import com.sylato.rmt.launcher.LauncherActivity
import kotlinx.coroutines.flow.Flow

class CoverInitFlow(val activity: LauncherActivity) : suspend (Array<Intent>) -> Flow<Array<Intent>> {

    override suspend fun invoke(intents: Array<Intent>): Flow<Array<Intent>> {
        val module: CoverViewModel = this.activity.coverViewModel;
        return CoverIntentFlow(module.coverInfo, intents, this.activity);
    }
}
