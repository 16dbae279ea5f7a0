/*
 * Binds a phone number to an account and emits a single Bundle built by the view model: a success
 * bundle with the response data, or a failure bundle with the server message.
 */
package app.authorized

import android.os.Bundle
import app.core.base.utils.toAuthorization as encodePassword
import com.sylato.rmt.authorized.AuthorizedViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import kotlinx.coroutines.flow.FlowCollector

suspend fun bindPhoneCoroutine(
                               coroutine: FlowCollector<Bundle>,
                               phone: String,
                               verifyCode: String,
                               token: String,
                               password: String?,
                               viewModel: AuthorizedViewModel) {

    //请求服务端
    val requestResult = runCatching {

        // A null password is sent as a null authorization instead of being encoded.
        val pass = password?.encodePassword()

        AppRepository.mainService.bindPhone(mobile = phone, verificationCode = verifyCode, userId = token, authorization = pass)
    }

    // A thrown request becomes a failed ApiResponse, so the failure branch handles both exceptions
    // and server rejections.
    val response = requestResult.getOrElse { ApiResponse.createFail(it) }

    val result = if (ApiResponse.isSuccess(response)) {

        //请求成功解析
        viewModel.buildSuccessBundle {
            putParcelable("p_authorized_data_key", response.data)
        }

    } else {

        //请求失败解析
        viewModel.buildFailureBundle {
            putString("s_api_msg_key", response.msg)
        }

    }

    coroutine.emit(result)

}
