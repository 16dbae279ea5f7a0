package com.sylato.rmt.repository

import app.runtime.AppRuntimeConstants
import com.sylato.rmt.BuildConfig

object AppEnvConfigs {

    const val BUILD_TYPE_DEBUG = 0
    const val BUILD_TYPE_PREVIEW = 1
    const val BUILD_TYPE_RELEASE = 2

    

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

        return AppRuntimeConstants.APP_HOSTS.getOrNull(flag)
            ?: throw RuntimeException("No match app host by flag: $flag")

    }

    fun isForceHttps(flag: Int): Boolean {

        // The array element can be null. In that case it throws the same way as an out-of-range
        // flag.
        return AppRuntimeConstants.IS_FORCE_HTTPS.getOrNull(flag)
            ?: throw RuntimeException("No match isForceHttps by flag: $flag")

    }

}
