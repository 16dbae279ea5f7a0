/*
 * Binds a phone number for the user whose model came in the fragment arguments, then reports the
 * outcome. bindPhoneCoroutine is given the flow's collector and runs on Dispatchers.IO. Every
 * Bundle it emits is collected on the caller's context. On success with a returned model, that
 * model is saved and an AuthEvent.Change is posted carrying the source scene and the model,
 * followed by a toast. Any other result shows the API message, or a default error when there is
 * none.
 */
package app.authorized

import app.event.postEvent
import android.os.Bundle
import android.widget.Toast
import app.toast.ToastFactory
import com.szpmc.rmt.R
import com.sylato.rmt.authorized.AuthorizedFragment
import com.sylato.rmt.repository.AuthorizedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun AuthorizedFragment.bindPhoneCoroutine2(phoneNum: String, authCode: String) {
    val authorizedModel = arguments?.getParcelable<AuthorizedModel>("p_authorized_data_key")
    val userAuthCode = authorizedModel?.userAuthCode
    val uid = authorizedModel?.uid

    suspend fun collectBindPhoneResult() {
        flow<Bundle> {
            // A missing uid is sent as an empty string, while userAuthCode may go on as null.
            bindPhoneCoroutine(this, phoneNum, authCode, uid.orEmpty(), userAuthCode, authorizedViewModel)
        }.flowOn(Dispatchers.IO).collect{
            val responseModel = it
            val isSuccess = responseModel.getBoolean("b_response_state_key", false)
            val userInfo = responseModel.getParcelable<AuthorizedModel>("p_authorized_data_key")
            // Success without a returned model is handled as a failure.
            if(isSuccess && userInfo != null) {
                AuthorizedSession.saveUserInfo(userInfo)

                postEvent(
                    AuthEvent.EVENT_KEY,
                    AuthEvent.Change,
                    Bundle().also {
                        it.putString("authorized_come_from_scene_key", arguments?.getString("arg_from_where_scene_key"))
                        it.putParcelable("p_authorized_data_key", userInfo)
                    }
                )
                ToastFactory.makeText(context, R.string.bind_phone_success, Toast.LENGTH_SHORT).show()
            } else {
                val msg = responseModel.getString("s_api_msg_key") ?:
                getString(R.string.bind_phone_error)
                ToastFactory.createToast(context, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    collectBindPhoneResult()
}
