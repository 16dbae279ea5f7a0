package app.main

import app.event.postEvent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.authorized.AuthEvent
import app.authorized.AuthorizedSession
import app.authorized.LoginType
import app.log2.AppUtils
import app.toast.ToastFactory
import com.szpmc.rmt.R
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.main.PlatformLoginModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AuthorizedModel

class LoginResultHandler(
    private val mFragment: Fragment,
) {
    /**
     * Scoped to the fragment, so the model is shared with that fragment's other users.
     */
    private val viewModel: PlatformLoginModel by mFragment.viewModels()
    var pendingLogin = false

    fun handleLoginResult(result: Bundle) {
        val activity = mFragment.activity ?: return
        val response = result.getParcelable<ApiResponse<AuthorizedModel>>("p_user_info_key")
        // A success with null data does nothing: no session, event or toast.
        if (ApiResponse.isSuccess(response)) {
            val data = response?.data
            if (data != null) {
                // The session is saved before the login event is posted, so listeners see the new
                // session.
                AuthorizedSession.saveUserInfo(data)
                AppUtils.logInfo("in onLogin postEvent ${AuthEvent::class.java.name} , ${AuthEvent::name}")
                val eventData = Bundle()
                eventData.putParcelable("p_authorized_data_key", data)
                AuthEvent.Login.postEvent(eventData)
                ToastFactory.makeText(activity, R.string.login_success, 0).show()
                // Phone binding opens only after the login has been saved and announced.
                if (data.isNeedBindPhone()) {
                    activity.startActivity(
                        AuthorizedActivity.createIntent(activity, LoginType.BIND_PHONE, data)
                    )
                }
            }
        } else {
            // A null response or missing message falls back to the generic login error text.
            val message = response?.msg
                ?: activity.getString(R.string.login_error)
            ToastFactory.createToast(activity, message, 0).show()
        }
    }
}
