/*
 * Collects arrays of launch intents and either closes the launcher or hands the array to a
 * lifecycle-bound observer.
 */
package app.launcher

import android.content.Intent
import androidx.lifecycle.liveData
import com.sylato.rmt.launcher.LauncherActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class CollectLaunchIntents(
    private val intentsFlow: Flow<Array<Intent>>,
    private val activity: LauncherActivity
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(p1: CoroutineScope) {
        intentsFlow.collectLatest { intents ->
            if (intents.isEmpty()) {
                // An empty array means there is nothing to start, so the launcher closes itself.
                activity.finish()
            } else {
                // Wrapping the array in LiveData holds delivery until the activity is at least
                // started, and drops the observer once the activity is destroyed.
                val liveData = liveData(Dispatchers.Main) {
                    emit(intents)
                }
                liveData.observe(activity, LauncherIntentObserver(intents,activity))

            }
        }
        
    }
}
