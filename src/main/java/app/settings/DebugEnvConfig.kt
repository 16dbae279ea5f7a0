/*
 * Resolves the API host, app id and HTTPS mode from a build-type flag, preferring values from
 * AppConfigPreference in release builds. Debug overrides for the app id live in the app's
 * package-named shared preferences, which setAppId writes and getAppId2 reads back.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.szpmc.rmt.BuildConfig
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.AppEnvConfigs
import com.sylato.rmt.repository.local.AppConfigPreference

class DebugEnvConfig {
    companion object {
        fun getFlag(): Int {
            return AppEnvConfigs.getFlagByBuildType()
        }

        /**
         * Only release builds consult the stored host; any other build, or a null stored host,
         * falls back to the flag's host.
         */
        fun getHost(): String {
            var host: String? = null
            if ((BuildConfig.BUILD_TYPE == "release")) {
                host = AppConfigPreference().getAppHost()
            }
            return if (host != null) host else AppEnvConfigs.getHostByFlag(getFlag())
        }

        /**
         * The stored preference value is read only when no release-build app id was found.
         */
        fun getAppId2(): String {
            var appId: String? = null
            if ((BuildConfig.BUILD_TYPE == "release")) {
                appId = AppConfigPreference().getAppId()
            }
            if (appId == null) {
                val application = RmtApplication.getInstance()
                val defaultAppId = AppEnvConfigs.getAppIdByFlag(getFlag())
                val storedValue = getPrefs(application)
                    .getString(application.getString(R.string.debug_app_id_key), defaultAppId)
                // An empty stored string, such as the one SelectHostDialogCallback writes, counts
                // as unset, so the flag default wins.
                val finalAppId = if (!storedValue.isNullOrEmpty()) storedValue else null
                return finalAppId ?: defaultAppId
            }
            return appId
        }

        fun getPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        }

        /**
         * Returns 1 when the flag forces HTTPS, otherwise 2.
         */
        fun getHttpsMode(): Int {
            return if (AppEnvConfigs.isForceHttps(getFlag())) 1 else 2
        }

        fun setAppId(appId: String) {
            val application = RmtApplication.getInstance()
            val key = application.getString(R.string.debug_app_id_key)
            getPrefs(application).edit().putString(key, appId).apply()
        }
    }
}
