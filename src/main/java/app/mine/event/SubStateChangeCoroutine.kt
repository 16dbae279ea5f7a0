/*
 * Sends a follow or unfollow request and reports the outcome as a Bundle emitted into the LiveData
 * scope. On success it updates the header bundle, posts a subscription-state bundle to the list
 * LiveData and emits the view model's success bundle. On failure it emits the failure bundle.
 */
package app.mine.event

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.cache.UserInfoStore
import app.log2.logValue
import com.sylato.rmt.mine.activity.PersonalActViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.SimpleDataModel

internal suspend fun LiveDataScope<Bundle>.subStateChangeCoroutine(
    viewModel: PersonalActViewModel,
    isSub: Boolean,
    uId: String,
    followUrl: String
) {
    // Any throwable from the request becomes a failed ApiResponse, so a network error reaches the
    // failure branch instead of escaping the coroutine.
    val userSubResult = try {
        val sendUserFollow = AppRepository.mainService
            .sendUserFollow(followUrl, uId)
        sendUserFollow
    } catch (throwable: Throwable) {
        ApiResponse.createFail<SimpleDataModel>(throwable)
    }
    val apply = if (ApiResponse.isSuccess(userSubResult)) {
        // 订阅是否成功
        val headerInfoValue = viewModel.headerInfoLiveData.value
        // The current header bundle is changed in place and reposted. If it is null, this step is
        // skipped but the call still counts as a success.
        headerInfoValue?.apply {
            this.putBoolean("b_is_subscribed_key", isSub)
            // "b_is_myself_key" is true only when the stored "u_id_key" is non-null and equals
            // uId.
            val holderUId = UserInfoStore().mSharedPreferences.getString("u_id_key", null)
            this.putBoolean(
                "b_is_myself_key",
                holderUId != null && holderUId == uId
            )
            viewModel.headerInfoLiveData.postValue(this)
        }
        logValue(msg = "update userSubResultData value isSub: $isSub")
        // A separate one-entry bundle holding only the new subscribed flag goes to the list
        // LiveData.
        val userSubStateValue = Bundle(1).apply {
            this.putBoolean("b_is_subscribed_key", isSub)
        }
        viewModel.listLiveData.postValue(userSubStateValue)
        viewModel.buildSuccessBundle()
    } else {
        viewModel.buildFailureBundle()
    }
    emit(apply)
}
