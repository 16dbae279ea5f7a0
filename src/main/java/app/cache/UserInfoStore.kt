/*
 * Reads the user's id, nickname, icon and description as nullable strings from preferences
 * supplied by UserInfoPrefsProvider. Each getter reads afresh, so values saved elsewhere appear on
 * the next access.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences
import com.sylato.rmt.RmtApplication

class UserInfoStore {
    val mSharedPreferences: SharedPreferences by lazy {
        UserInfoPrefsProvider.mSharedPreferences
    }

    val userId: String? get() = mSharedPreferences.getString("u_id_key", null)

    val nickname: String? get() = mSharedPreferences.getString("nickname_key", null)

    val icon: String? get() = mSharedPreferences.getString("icon_key", null)

    val desc: String? get() = mSharedPreferences.getString("desc_key", null)

    companion object {
        /** The same preferences, for callers without a store at hand. */
        val mSharedPreferences: SharedPreferences get() = UserInfoPrefsProvider.mSharedPreferences
    }
}
