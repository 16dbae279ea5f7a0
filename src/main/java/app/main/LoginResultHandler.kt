/*
 * Turns a returned third-party sign-in into a backend login and handles the answer. onReceiveEvent
 * reads the platform's code or token, builds an IO-dispatched LiveData request and observes it, so
 * handleLoginResult runs with the result bundle. On success it saves the user, posts a login
 * event, shows a toast and may open phone binding. On failure it shows an error toast.
 */
package app.main

import app.event.postEvent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.stats.LoginPlatform
import kotlinx.coroutines.Dispatchers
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
    private val viewModel: PlatformLoginModel by mFragment.viewModels()
    var pendingLogin = false

    /**
     * A third-party sign-in came back (WXAPIUtils / SinaAPIUtils post it to the sign-in screen):
     * its code or token is exchanged at the backend, and the answer handled as a login.
     */
    fun onReceiveEvent(platform: LoginPlatform, data: Bundle) {
        // Stays null when the expected keys are missing, so nothing is observed and the event is
        // dropped silently.
        val request: LiveData<Bundle>? = when (platform) {
            LoginPlatform.WX_PLATFORM -> data.getString("s_wechat_code_data_key")?.let { code ->
                liveData(Dispatchers.IO) { loadWeChatLogin(code) }
            }
            LoginPlatform.SINA_PLATFORM -> {
                val accessToken = data.getString("s_sina_accesstoken_data_key")
                val uid = data.getString("s_sina_uid_data_key")
                // Sina needs both the token and the uid; if either is absent, no request is made.
                if (accessToken != null && uid != null) liveData(Dispatchers.IO) { loadSinaLogin(uid, accessToken) } else null
            }
        }
        // Delivery is tied to the fragment's view lifecycle, and viewLifecycleOwner throws if the
        // fragment has no view at this moment.
        request?.observe(mFragment.viewLifecycleOwner) { handleLoginResult(it) }
    }

    fun handleLoginResult(result: Bundle) {
        // A detached fragment has no activity, so the result is dropped with no toast or event.
        val activity = mFragment.activity ?: return
        val response = result.getParcelable<ApiResponse<AuthorizedModel>>("p_user_info_key")
        if (ApiResponse.isSuccess(response)) {
            val data = response?.data
            // A success whose data is null does nothing: no event, no toast and no error message.
            if (data != null) {
                AuthorizedSession.saveUserInfo(data)
                AppUtils.logInfo("in onLogin postEvent ${AuthEvent::class.java.name} , ${AuthEvent::name}")
                val eventData = Bundle()
                eventData.putParcelable("p_authorized_data_key", data)
                AuthEvent.Login.postEvent(eventData)
                ToastFactory.makeText(activity, R.string.login_success, Toast.LENGTH_SHORT).show()
                if (data.isNeedBindPhone()) {
                    activity.startActivity(
                        AuthorizedActivity.createIntent(activity, LoginType.BIND_PHONE, data)
                    )
                }
            }
        } else {
            // The server's msg wins; the generic login_error text is used only when the response
            // or its msg is null.
            val message = response?.msg
                ?: activity.getString(R.string.login_error)
            ToastFactory.createToast(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
