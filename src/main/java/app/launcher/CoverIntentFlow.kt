/*
 * Turns each bundle from the upstream flow into an intent array, adding a cover screen when the
 * bundle's response flag is set.
 */
package app.launcher

import android.content.Intent
import android.os.Bundle
import com.sylato.rmt.cover.CoverActivity
import com.sylato.rmt.launcher.LauncherActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class CoverIntentFlow(
    private val upstream: Flow<Bundle>,
    private val intents: Array<Intent>,
    private val activity: LauncherActivity
) : Flow<Array<Intent>> {
    override suspend fun collect(collector: FlowCollector<Array<Intent>>) {
        upstream.collect { bundle ->
            val result =
                if (bundle.getBoolean("b_response_state_key", false)) {
                    val coverIntent = Intent(activity, CoverActivity::class.java)
                    coverIntent.putExtras(bundle)
                    // Plus builds a new array with the cover intent last, so one intent becomes
                    // two; the captured array is not modified.
                    intents + coverIntent
                } else intents

            collector.emit(result)
        }
    }
}
