/*
 * Logs in with a phone number and code and emits one Bundle with the user info under its key. If
 * the call throws, the bundle is emitted without user info.
 */
package app.authorized

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.repository.AppRepository

suspend fun loginCoroutine(scope: LiveDataScope<Bundle>, mobile: String, verificationCode: String){
    val bundle = Bundle()
    runCatching {
        AppRepository.mainService.login(mobile = mobile,verificationCode = verificationCode).onResult { _ ->

            bundle.putParcelable("p_user_info_key", this)

        }
    }
    scope.emit(bundle)
}
