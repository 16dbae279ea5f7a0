/*
 * Clears all cached data, then emits Unit to the live-data scope to signal completion.
 */
package app.settings

import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.utils.CacheManager

class ClearAllCacheCoroutine {

    suspend fun run(receiver: LiveDataScope<Unit>) {
        CacheManager.clearAllCache()
        receiver.emit(Unit)
    }
}
