package app.settings

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.repository.AppRepository

class LogoutCoroutine {

    /**
     * Never fails; any exception from the logout call is swallowed by runCatching.
     */
    suspend fun run(receiver: LiveDataScope<Bundle>) {
        // The server's answer is ignored; the empty bundle is emitted either way
        val result = Bundle().also {
            runCatching {
                AppRepository.mainService.logout()
            }
        }
        receiver.emit(result)
    }
}
