/*
 * Sends a push token to the server through MainService on the IO dispatcher and reports the
 * outcome as a LiveData that emits one Boolean. A thrown error becomes a failed ApiResponse, so it
 * is logged and emits false like any other failure.
 */
package app.log

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.log2.AppUtils
import app.settings2.SettingsStore
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.MainService
import kotlinx.coroutines.Dispatchers

class PushRepository(
    private val mMainService: MainService = AppRepository.mainService,
    val settingsPreference: SettingsStore = SettingsStore()
) {

    fun uploadPushToken(token: String): LiveData<Boolean> = liveData(Dispatchers.IO) {
        val response = try {
            // only the token is passed, the other arguments keep their defaults
            mMainService.submitChannel(channelId = token)
        } catch (e: Throwable) {
            // Catching Throwable sends every thrown error down the same failure branch as a
            // non-success reply.
            ApiResponse.createFail<Any>(e)
        }
        val success = if (ApiResponse.isSuccess(response)) {
            AppUtils.log(msg = "notify push token success")
            true
        } else {
            AppUtils.log(msg = "notify push token failed, ${response.msg}")
            false
        }
        emit(success)
    }
}
