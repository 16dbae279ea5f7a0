package app.cache

import android.content.Context
import android.content.SharedPreferences
import com.sylato.rmt.RmtApplication

/**
 * Opens the signed-in user's preferences file; mSharedPreferences is the one opened on first use.
 */
object UserInfoPrefsProvider : () -> SharedPreferences {

    /**
     * The object itself is the initializer, so the first read calls invoke() once, under lazy's
     * default synchronization.
     */
    val mSharedPreferences: SharedPreferences by lazy(this)

    /**
     * Same file name as UserInfoSharePreferences, so both see the same user.
     */
    override fun invoke(): SharedPreferences =
        RmtApplication.instance.applicationContext.getSharedPreferences(
            "app_user_info_sp_name", Context.MODE_PRIVATE
        )
}
