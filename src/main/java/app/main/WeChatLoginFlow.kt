/*
 * WeChat login from an authorization code as a LiveData block. It always emits one Bundle, holding
 * the user result under "p_user_info_key" only when onResult runs.
 */
package app.main

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.AppRepository

suspend fun LiveDataScope<Bundle>.loadWeChatLogin(wxCode: String) {
    val bundle = Bundle()
    runCatching {
        AppRepository.getMainService().run {
            val requestUrl = ApiCommonManager
                    .getInstance()
                    .wechatLoginUrl
            wechatLogin(requestUrl, wxCode).onResult {
                bundle.putParcelable("p_user_info_key", this)
            }
        }
    }.onFailure {
        // Errors are printed and swallowed. The empty bundle below still reaches observers.
        it.printStackTrace()
    }
    emit(bundle)
}
