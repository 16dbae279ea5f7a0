/*
 * Sina login as a LiveData block. It always emits exactly one Bundle. The Bundle holds the user
 * result under "p_user_info_key" only when onResult runs, so observers must check for that key.
 */
package app.main

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.AppRepository

suspend fun LiveDataScope<Bundle>.loadSinaLogin(userId: String, accessToken: String) {
    val bundle = Bundle()
    runCatching {
        AppRepository.getMainService().run {
            val requestUrl = ApiCommonManager
                    .getInstance()
                    .weiboLoginUrl
            // weibo_accesstoken takes the token and weibo_uid the user id.
            sinaLogin(requestUrl, accessToken, userId).onResult {
                bundle.putParcelable("p_user_info_key", this)
            }
        }
    }.onFailure {
        // Failures, including network errors, are printed and swallowed, so the empty bundle is
        // still emitted below.
        it.printStackTrace()
    }
    emit(bundle)
}
