/*
 * For each bundle the flow emits, builds fresh observer callbacks through onDataChanged and
 * dispatches that bundle to them.
 */
package app.runtime

import android.os.Bundle
import com.sylato.rmt.AppDataObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class ObserveDataJob constructor(private val bundleFlow: Flow<Bundle>, private val onDataChanged: (AppDataObserver.Builder) -> Unit) {
    suspend fun run() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        bundleFlow.collect { i ->
            val builder = AppDataObserver.Builder()
            onDataChanged.invoke(builder)
            // Any callback left unset falls back to doing nothing.
            builder.build().dispatchResult(i)
        }
    }
}
