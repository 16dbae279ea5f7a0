/*
 * Persists the app id, API host and config name in a private SharedPreferences file and reads them
 * back one value at a time. The getters return null until setAppConfig has stored values.
 */
package com.sylato.rmt.repository.local

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.AppConfigModel

class AppConfigPreference {

    companion object {
        private const val APP_CONFIG_NAME = "app_config_name"
        private const val APP_ID_KEY = "app_id_key"
        private const val APP_HOST_KEY = "app_host_key"
    }

    /**
     * Opened on first use, so the application instance must already exist by then.
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        RmtApplication.getInstance().applicationContext.getSharedPreferences(
            "app_config_sp_name",
            Context.MODE_PRIVATE
        )
    }

    fun setAppConfig(appConfigModel: AppConfigModel) {
        // Only the host part of apiHost is kept. If parsing throws, or the value has no host part
        // (such as a bare name without a scheme), the raw apiHost is stored instead.
        val domainHost: String? = runCatching {
            Uri.parse(appConfigModel.apiHost).host
        }.getOrNull()

        mSharedPreferences.edit()
            .putString(APP_ID_KEY, appConfigModel.appId)
            .putString(APP_HOST_KEY, domainHost ?: appConfigModel.apiHost)
            .putString(APP_CONFIG_NAME, appConfigModel.apiName)
            .apply()
    }

    /**
     * Only the id and host decide this; the config name is not required.
     */
    fun isHasAppConfig(): Boolean =
        mSharedPreferences.contains(APP_ID_KEY) && mSharedPreferences.contains(APP_HOST_KEY)

    fun getAppId(): String? = mSharedPreferences.getString(APP_ID_KEY, null)

    fun getAppHost(): String? = mSharedPreferences.getString(APP_HOST_KEY, null)

    fun getAppConfigName(): String? = mSharedPreferences.getString(APP_CONFIG_NAME, null)

    /**
     * setAppConfig writes asynchronously with apply, but this call commits synchronously and
     * returns whether the write succeeded.
     */
    fun clear(): Boolean = mSharedPreferences.edit().clear().commit()
}
