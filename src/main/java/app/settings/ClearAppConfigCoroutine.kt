/*
 * Clears the stored app config preferences and emits the Boolean result of that clear call to the
 * live-data scope.
 */
package app.settings

import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.repository.local.AppConfigPreference

class ClearAppConfigCoroutine {

    suspend fun run(receiver: LiveDataScope<Boolean>) {
        val result = AppConfigPreference().clear()
        receiver.emit(result)
    }
}
