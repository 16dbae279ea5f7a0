/*
 * Emits, once, whether the stored login has expired. It reads the saved user id and token, asks
 * the server only when both are non-blank, and clears the user info preferences when the server
 * reports expiry.
 */
package app.launcher

import app.authorized.NoOpUserInfoCallback
import app.cache.UserInfoStore
import app.cache.UserInfoPrefsProvider
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.SimpleDataModel
import kotlinx.coroutines.flow.FlowCollector

class LoginStatFlow : suspend (FlowCollector<Boolean>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>) {

            val userInfoStore = UserInfoStore()
            val uid = userInfoStore.userId
            val token = if (uid != null) {
                userInfoStore.mSharedPreferences.getString("u_token_key", null)
            } else {
                null
            }
            // A missing or blank id or token skips the server call, and false is emitted.
            val needsCheck = if (uid != null && token != null
                    && !uid.isBlank() && !token.isBlank()) {
                NoOpUserInfoCallback.invoke(userInfoStore, uid, token)
                true
            } else {
                false
            }

            val checkLoginStatResponse = if (needsCheck) {
                try {
                    AppRepository.getMainService().checkLoginStat();
                } catch (ex: Throwable) {
                    ApiResponse.createFail(ex)
                }
            } else {
                null;
            }
            // Only data that is a SimpleDataModel with isExpiredAuthorized true yields true; a
            // null at any step leaves expired false.
            val result = (checkLoginStatResponse?.data as SimpleDataModel?)?.isExpiredAuthorized;
            var expired = false
            result?.let {
                if (it) {
                    lazy(UserInfoPrefsProvider).value.edit().clear().apply();
                }
                expired = it
            }
            collector.emit(expired)
    }

}
