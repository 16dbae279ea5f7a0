/*
 * Requests a verification code for a phone number and emits exactly one Bundle to the LiveData
 * scope, holding the success flag and the server message. A thrown failure is logged and leaves
 * the flag false.
 */
package app.authorized

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.log2.log
import com.sylato.rmt.repository.AppRepository

suspend fun authorizedCodeCoroutine(scope: LiveDataScope<Bundle>, phone: String) {

    val bundle = Bundle()

    runCatching {

        AppRepository.mainService.getAuthorizedCode(mobile = phone).onResult { success ->

             bundle.putBoolean("b_success_get_code_key", success)

             bundle.putString("s_api_msg_key", msg)

        }

    }.onFailure {

        bundle.putBoolean("b_success_get_code_key",false)

        log(msg = "getAuthorizedCode onFailure ${it.message}")

    }

    scope.emit(bundle)

}
