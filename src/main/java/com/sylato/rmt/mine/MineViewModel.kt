/*
 * Supplies the "mine" screen data: getSettingsData runs settingsDataCoroutine on the IO dispatcher
 * inside a LiveData builder, and createSettingsLoginData builds the header Bundle from cached user
 * info.
 */
package com.sylato.rmt.mine

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.authorized.NoOpUserInfoCallback
import app.cache.UserInfoStore
import app.mine.settingsDataCoroutine
import com.sylato.rmt.AppBaseViewModel
import kotlinx.coroutines.Dispatchers

class MineViewModel : AppBaseViewModel()
{
    private val userInfo = UserInfoStore()

    /**
     * 在后台线程加载 [receiverId] 对应的"我的"页面数据
     */
    fun getSettingsData(receiverId : String):LiveData<ArrayList<Bundle>> = liveData(Dispatchers.IO) {
        settingsDataCoroutine(this@MineViewModel, receiverId)
    }

    /**
     * 生成头部数据；默认在同时缓存了用户id和token时视为已登录
     */
    fun createSettingsLoginData(hasLogin:Boolean = UserInfoStore().let { store ->
        val userId:String? = store.userId
        val token:String? = userId?.let { store.mSharedPreferences.getString("u_token_key", null) }
        if (userId != null && token != null && !userId.isBlank() && !token.isBlank())
        {
            NoOpUserInfoCallback(store, userId, token)
            true
        }
        else
            false
    }):Bundle {
        // The logged-in Bundle adds nickname, description, check-in status 0 and icon URL to the
        // login flag.
        Bundle().apply {
            if (hasLogin)
            {
                putBoolean("b_has_login_key", true)
                putString("s_username_key", userInfo.nickname)
                putString("s_user_desc_key", userInfo.desc)
                // Flavour check; always true in this build
                if ("pmc" == "pmc")
                    putInt("i_check_in_status_key", 0)
                putString("s_item_icon_url_key", userInfo.icon)
            }
            else
                putBoolean("b_has_login_key", false)

        }.apply {
            // This return exits createSettingsLoginData itself with the built Bundle, since the
            // block body has no other result.
            return this
        }
    }
}
