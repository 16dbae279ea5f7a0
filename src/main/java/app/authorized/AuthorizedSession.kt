/*
 * Checks for a stored login, gates actions on it and saves a login result, each call through a new
 * UserInfoStore. invokeIfLoggedIn reads the user id and the token under u_token_key.
 * checkLoginThen runs an action only when that check passes and otherwise opens
 * AuthorizedActivity. saveUserInfo writes each AuthorizedModel field, the token included, under
 * its own key.
 */
package app.authorized

import android.app.Activity
import android.content.Intent
import app.cache.UserInfoStore
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.repository.AuthorizedModel

class AuthorizedSession {

    companion object SessionCompanion {

        fun invokeIfLoggedIn(
            userInfo: (UserInfoStore, String, String) -> Unit = NoOpUserInfoCallback
        ): Boolean {
            val store = UserInfoStore()
            val uid = store.userId ?: return false
            val storedToken = store.mSharedPreferences.getString("u_token_key", null)
            // A null id, a missing token or a blank value counts as logged out, so the callback
            // only ever gets two non-blank strings.
            if(storedToken == null || uid.isBlank() || storedToken.isBlank())
                return false
            userInfo.invoke(store, uid, storedToken)
            return true
        }

        /**
         * The action runs in place when logged in; otherwise only the login screen opens and the
         * action is dropped.
         */
        fun Activity.checkLoginThen(action: () -> Unit) {

            if(invokeIfLoggedIn()) {
                action.invoke()
            } else {
                val intent = Intent(this, AuthorizedActivity::class.java)
                startActivity(intent)
            }
        }

        fun saveUserInfo(authorizedModel: AuthorizedModel) {
            UserInfoStore().apply {
                mSharedPreferences.edit().putString("icon_key", authorizedModel.icon)
                    .apply()
                mSharedPreferences.edit().putString("mobile_key", authorizedModel.mobile)
                    .apply()
                mSharedPreferences.edit().putString("nickname_key", authorizedModel.username)
                    .apply()
                mSharedPreferences.edit().putString("u_id_key", authorizedModel.uid)
                    .apply()
                mSharedPreferences.edit().putString("u_token_key", authorizedModel.uToken)
                    .apply()
                mSharedPreferences.edit().putString("sex_key", authorizedModel.sex)
                    .apply()
                mSharedPreferences.edit().putString("user_auth_code_key", authorizedModel.userAuthCode)
                    .apply()
                mSharedPreferences.edit().putString("desc_key", authorizedModel.desc)
                    .apply()
            }
        }
    }

}
