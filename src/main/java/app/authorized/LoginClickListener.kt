/*
 * Handles the login or bind button. It checks the phone number, code and agreement flag stored in
 * the fragment's arguments, and if one is missing it shows a toast for the first problem and
 * stops. Otherwise it sends the inputs to the flow that matches the fragment's page type. Phone
 * login runs loginCoroutine on the IO dispatcher through a LiveData observed for the view's
 * lifetime, and binding launches bindPhoneCoroutine2 in the fragment's lifecycle scope.
 */
package app.authorized

import android.view.View
import android.widget.Toast
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import app.log2.log
import app.toast.ToastFactory
import com.szpmc.rmt.R
import com.sylato.rmt.authorized.AuthorizedFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 登录|绑定
 */
class LoginClickListener(private val fragment: AuthorizedFragment) : View.OnClickListener {

    override fun onClick(view: View?) {

        log(msg = "onLogin is run ")

        val arguments = fragment.arguments

        var tip: String? = null

        var isOk = false

        if (arguments != null) {

            // The code is logged as a mask and never as its value.
            log(msg = "checkUserInputArgument phone:${arguments.getString("arg_user_input_phone_num_key")}" +
                    ", code:${arguments.getString("arg_user_input_code_key")?.let { "***" }}" +
                    ", agreeFlag:${arguments.getBoolean("arg_user_agree_flag_key", false)}")

            // The checks run in the order phone, code, agreement, so only the first missing item
            // is reported. When phone and code are present but agreement is unset, the page
            // scrolls down and the declaration tip is shown.
            when {
                arguments.getString("arg_user_input_phone_num_key") == null -> {
                    tip = fragment.getString(R.string.tip_of_phone_number)
                }
                arguments.getString("arg_user_input_code_key") == null -> {
                    tip = fragment.getString(R.string.tip_of_authorized_code)
                }
                arguments.getBoolean("arg_user_agree_flag_key", false) -> {
                    tip = ""
                    isOk = true
                }
                else -> {
                    // scroll to the bottom of the page
                    fragment.mBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                    tip = fragment.getString(R.string.tip_of_authorized_declaration)
                }
            }
        }

        // This fallback applies only when the fragment has no arguments, because every branch
        // above sets tip.
        val tipText = tip ?: fragment.getString(R.string.tip_of_phone_number)

        log(msg = "checkUserInputArgument tip: $tipText isOk: $isOk")

        if (!isOk) {

            ToastFactory.createToast(fragment.context, tipText, Toast.LENGTH_SHORT).show()
        }

        val phone: String?

        val code : String?

        if (isOk) {

            phone = fragment.arguments?.getString("arg_user_input_phone_num_key")

            code = fragment.arguments?.getString("arg_user_input_code_key")

        }else{

            return
        }

        // Both values are read again from the arguments, and if either is null no request is made
        // and no message is shown.
        if (phone != null && code != null) {

            log(msg = "in onLogin $phone , ***")

            when (fragment.pageType) {

                LoginType.PHONE_LOGIN -> {

                    fragment.viewModelSafe().run {
                        // Observing with viewLifecycleOwner stops delivery once the fragment's
                        // view is destroyed.
                        liveData(Dispatchers.IO) {
                            loginCoroutine(this, phone, code)
                        }
                    }.observe(fragment.viewLifecycleOwner, AuthorizedLoginObserver(fragment))

                }

                LoginType.BIND_PHONE -> {

                    //绑定手机号
                    fragment.lifecycleScope.launch{

                        fragment.bindPhoneCoroutine2(phone, code)
                    }

                }

            }
        }
    }
}
