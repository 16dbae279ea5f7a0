/*
 * Sends a verification code request for the phone number fixed at construction. It disables the
 * get-code button, runs authorizedCodeCoroutine on the IO dispatcher through a LiveData, and
 * passes the resulting Bundle to AuthorizedCodeObserver for the view's lifetime.
 */
package app.authorized

import android.view.View
import androidx.lifecycle.liveData
import app.log2.log
import com.sylato.rmt.authorized.AuthorizedFragment
import kotlinx.coroutines.Dispatchers

/**
 * 发送验证码
 */

class SendCodeClickListener(private val fragment: AuthorizedFragment, private val inputPhoneNum: String) :
        View.OnClickListener {

    override fun onClick(view: View?) {
        log(msg = "sendMessage to $inputPhoneNum")
        // The get-code button stays unclickable while the request is in flight.
        fragment.mBinding.getCodeBtn.isClickable = false
        fragment.viewModelSafe().run {
            liveData(Dispatchers.IO) {
                authorizedCodeCoroutine(this, inputPhoneNum)
            }
        }.observe(fragment.viewLifecycleOwner, AuthorizedCodeObserver(fragment))
    }
}
