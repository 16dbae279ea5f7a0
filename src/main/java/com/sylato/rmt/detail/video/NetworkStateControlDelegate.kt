/*
 * Keeps the latest connectivity state string from a lifecycle-bound NetworkStateObserver and
 * decides whether video may auto-play. attachLifecycle must run first; until then networkState
 * stays "net_unknown", which the Wi‑Fi-only policy still allows. On ON_DESTROY the stored observer
 * is removed and the delegate unregisters itself. The companion connectionLiveData flag, shared by
 * all instances, can force auto-play on.
 */
package com.sylato.rmt.detail.video

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.observe
import app.settings.NetworkPolicy
import app.settings2.SharedPreferencesProvider
import app.settings2.SettingsDefaults
import com.sylato.rmt.net.NetworkStateObserver

class NetworkStateControlDelegate : LifecycleObserver {
    var stateObserver: Observer<String>? = null
    var networkObserver: NetworkStateObserver? = null
    var networkState = "net_unknown"

    /**
     * 绑定生命周期
     * 处理网络状态的切换
     */
    fun attachLifecycle(context: Context, lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
        // Without a ConnectivityManager nothing is observed and networkState never changes.
        context.getSystemService(ConnectivityManager::class.java)?.let {
            val networkObserver = NetworkStateObserver(it)
            val stateObserver = Observer<String> { state ->
                networkState = state
            }
            networkObserver.observe(lifecycleOwner, stateObserver)
            this.stateObserver = stateObserver
            this.networkObserver = networkObserver
        }
    }

    /**
     * 检测是否允许自动播放
     * 在自动播放设置下，检测是否允许通过网络自动播放
     */
    fun isAutoPlayAllowed(): Boolean {
        // True when the policy permits the current network or the shared flag is true.
        return isNetworkAllowedForAutoPlay() || connectionLiveData.value == true
    }

    /**
     * 检测在自动播放设置下，当前网络状态是否允许自动播放
     */
    fun isNetworkAllowedForAutoPlay(): Boolean {
        // Read from preferences once, defaulting to 0, then cached in
        // SettingsDefaults.autoPlayType; later preference writes go unseen while the cache is set.
        val settingValue = SettingsDefaults.autoPlayType ?: run {
            val value = SharedPreferencesProvider.mSharedPreferences.getInt(
                "video_automatic_play_key", 0
            )
            SettingsDefaults.autoPlayType = value
            value
        }
        // Unknown setting values fall back to ANY. ONLY_WIFI blocks only the exact state "mobile".
        return when (NetworkPolicy.values().firstOrNull { it.value == settingValue }
            ?: NetworkPolicy.ANY) {
            NetworkPolicy.ONLY_WIFI -> networkState != "mobile"
            NetworkPolicy.ANY -> true
        }
    }

    /**
     * 观察网络状态的变化
     */
    fun observeNetworkState(lifecycleOwner: LifecycleOwner, callback: (String) -> Unit) {
        // Each call adds another observer; LiveData removes it when this owner is destroyed.
        networkObserver?.observe(lifecycleOwner) {
            callback(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun detachLifecycle(lifecycleOwner: LifecycleOwner) {
        if (stateObserver != null && networkObserver != null) {
            networkObserver!!.removeObserver(stateObserver!!)
        }
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    companion object {
        val connectionLiveData = MutableLiveData(false)
    }
}
