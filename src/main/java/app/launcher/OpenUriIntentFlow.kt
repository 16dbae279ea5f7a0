/*
 * Maps each upstream bundle to an intent array, appending an open-content intent when
 * ContentOpenHelper builds one from a non-empty bundle.
 */
package app.launcher

import android.content.Intent
import android.os.Bundle
import com.sylato.rmt.launcher.LauncherActivity
import com.sylato.rmt.utils.ContentOpenHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class OpenUriIntentFlow(
    private val upstream: Flow<Bundle>,
    private val intents: Array<Intent>,
    private val activity: LauncherActivity
) : Flow<Array<Intent>> {
    override suspend fun collect(collector: FlowCollector<Array<Intent>>) {
        upstream.collect { bundle ->
            val intent = if (!bundle.isEmpty) {
                ContentOpenHelper.getOpenIntent(activity, bundle)
            } else null

            // An empty bundle or a null result keeps the array; otherwise one intent becomes two,
            // with the new one last.
            val result = if (intent == null) intents else intents + intent
            collector.emit(result)
        }
    }
}
