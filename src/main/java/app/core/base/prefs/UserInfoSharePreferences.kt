package app.core.base.prefs

import android.content.Context
import android.content.SharedPreferences
import com.sylato.rmt.RmtApplication

/**
 * Reads the signed-in user's data from the user info preferences that the login stores
 * (AuthorizedSession writes user_auth_code_key there).
 */
class UserInfoSharePreferences {

    /**
     * Looked up on first read of each instance; applyCustomParams creates a new instance for every
     * request.
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        // The file name must match UserInfoPrefsProvider or the stored auth code is not found.
        RmtApplication.instance.applicationContext.getSharedPreferences(
            "app_user_info_sp_name", Context.MODE_PRIVATE
        )
    }

    /**
     * Null when no user is signed in.
     */
    fun getUserAuthCode(): String? = mSharedPreferences.getString("user_auth_code_key", null)
}
