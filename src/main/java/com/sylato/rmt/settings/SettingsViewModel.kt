package com.sylato.rmt.settings

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.authorized.AuthorizedSession
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import l.a.j0

class SettingsViewModel : AppBaseViewModel() {

    fun updateUserInfo(builder: UserInfoDraft.() -> Unit): LiveData<Bundle> {
        return liveData(context = j0.c) {
            // Any exception from the request is turned into a failed ApiResponse, so the LiveData
            // always emits exactly one bundle instead of crashing the coroutine.
            val result = runCatching {
                AppRepository.mainService.setEditUserInfo(
                    fields = UserInfoDraft().also(builder).toFieldMap()
                )
            }.getOrElse {
                ApiResponse.createFail(it)
            }
            val bundle = if (ApiResponse.isSuccess(result)) {
                // A successful response with null data still reports success; the saved session
                // model is only replaced when data is present.
                result.data?.also {
                    AuthorizedSession.saveModel(it)
                }
                buildSuccessResult()
            } else {
                buildErrorResult {
                    putString("s_api_msg_key", result.msg)
                }
            }
            emit(bundle)
        }
    }

    /**
     * Fields left null are omitted from the request, so the caller sets only what it means to
     * change.
     */
    class UserInfoDraft {
        var username: String? = null
        var icon: String? = null
        var sex: String? = null
        var birthday: String? = null
        var desc: String? = null

        /**
         * An empty map results when no field was set in the builder.
         */
        fun toFieldMap(): Map<String, String> =
            mutableMapOf<String, String>().apply {
                username?.also {
                    put("username", it)
                }
                icon?.also {
                    put("icon", it)
                }
                sex?.also {
                    put("sex", it)
                }
                birthday?.also {
                    put("birthday", it)
                }
                desc?.also {
                    put("desc", it)
                }
            }
    }
}
