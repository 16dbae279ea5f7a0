/*
 * Sends subscription changes and reloads the user's subscription list through the main service.
 * sendSubscription runs the add-or-remove request on the IO dispatcher. On success it calls
 * fetchSubscription for the same content type before emitting a result Bundle. fetchSubscription
 * picks the list URL by content type and stores a successful response in a
 * UserSubscriptionRepository.
 */
package com.sylato.rmt.detail

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.cache.UserInfoPrefsProvider.mSharedPreferences
import app.subscription.content.SubscriptionContentType
import app.subscription.edit.UserSubscriptionRepository
import app.log2.logD
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import kotlinx.coroutines.Dispatchers

class UserAuthorizedActionViewModel : AppBaseViewModel() {

    suspend fun fetchSubscription(
        contentType: SubscriptionContentType
    ) {
        val mainService = AppRepository.getMainService()
        val apiUrl = when (contentType) {
            SubscriptionContentType.News -> {
                ApiCommonManager.getInstance().userSubListUrl
            }
            SubscriptionContentType.Discussions -> {
                ApiCommonManager.getInstance().discussionUserSubList
            }
        }
        val response = mainService.getUserSubscription(apiUrl)
        when {
            ApiResponse.isSuccess(response) -> {
                UserSubscriptionRepository(contentType).refreshSubscriptions(response)
            }
            else -> {
                // On failure, sets the force-refresh flag in the user preferences to false and
                // leaves the stored subscriptions unchanged.
                mSharedPreferences.edit().putBoolean("b_force_refresh_user_sub_api_key", false).apply()
            }
        }
    }

    fun sendSubscription(apiUrl: String, type: SubscriptionContentType): LiveData<Bundle> {
        return liveData(Dispatchers.IO) {
            logD(message = "sendSubscription apiUrl: $apiUrl")
            var throwable: Throwable? = null
            // Catches exceptions from the request and from the refresh that follows it, so a
            // failed refresh after a successful change still yields a failure Bundle.
            val bundle: Bundle? = runCatching {
                val mainService = AppRepository.getMainService()
                val api = mainService.addOrRemoveSubscription(apiUrl)
                when {
                    !ApiResponse.isSuccess(api) -> {
                        buildFailureBundle { putString("s_api_msg_key", api.msg) }
                    }
                    else -> {
                        fetchSubscription(type)
                        buildSuccessBundle()
                    }
                }
            }.getOrElse {
                throwable = it
                null
            } ?: buildFailureBundle { putString("s_app_exception_msg_key", throwable?.message) }
            emit(bundle!!)
        }
    }

}
