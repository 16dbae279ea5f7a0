package com.sylato.rmt.repository

import app.runtime.AppRuntimeConstants
import com.szpmc.rmt.BuildConfig
import java.net.URI

object AppEnvConfigs {

    const val BUILD_TYPE_DEBUG = 0
    const val BUILD_TYPE_PREVIEW = 1
    const val BUILD_TYPE_RELEASE = 2

    /**
     * Setting that points the app at another server, e.g. a stand-in on this machine: a base URL
     * such as "http://127.0.0.1:8080", given as a Java system property or else as the environment
     * variable RMT_API_BASE. Its host (with port) and scheme then replace those of every build type.
     */
    const val API_BASE_PROPERTY = "rmt.api.base"

    private fun getApiBaseOverride(): URI? =
        (System.getProperty(API_BASE_PROPERTY) ?: System.getenv("RMT_API_BASE"))
            ?.takeIf { it.isNotBlank() }?.let { URI(it.trim()) }


    /**
     * Any build type other than debug, preview or release throws, so a new build variant must be
     * added here.
     */
    fun getFlagByBuildType(): Int {
        return when {
            BuildConfig.BUILD_TYPE == "debug" -> {
               AppEnvConfigs.BUILD_TYPE_DEBUG
            }
            BuildConfig.BUILD_TYPE == "preview" -> {
                AppEnvConfigs.BUILD_TYPE_PREVIEW
            }
            BuildConfig.BUILD_TYPE == "release" -> {
                AppEnvConfigs.BUILD_TYPE_RELEASE
            }
            else -> throw RuntimeException("Un supported build type: ${BuildConfig.BUILD_TYPE}")
        }

    }

    /**
     * The flag is used as an index into APP_IDS. An out-of-range index throws instead of returning
     * null, so each array must follow the debug, preview, release order of the constants.
     */
    fun getAppIdByFlag(flag: Int): String {

        return AppRuntimeConstants.APP_IDS.getOrNull(flag)
            ?: throw RuntimeException("No match app id by flag: $flag")

    }

    fun getHostByFlag(flag: Int): String {
        getApiBaseOverride()?.let { return it.authority }

        return AppRuntimeConstants.APP_HOSTS.getOrNull(flag)
            ?: throw RuntimeException("No match app host by flag: $flag")

    }

    fun isForceHttps(flag: Int): Boolean {
        getApiBaseOverride()?.let { return it.scheme == "https" }

        // The array element can be null. In that case it throws the same way as an out-of-range
        // flag.
        return AppRuntimeConstants.IS_FORCE_HTTPS.getOrNull(flag)
            ?: throw RuntimeException("No match isForceHttps by flag: $flag")

    }

}
