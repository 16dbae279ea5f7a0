/*
 * Builds absolute URLs from a scheme, DebugEnvConfig's host and a path: https when AppEnvConfigs
 * forces it for the build-type flag, else http; getBaseUrl ends in "/", while getUrl relies on the
 * path's own leading slash.
 */
package com.sylato.rmt.repository.remote

import app.settings.DebugEnvConfig

import com.sylato.rmt.repository.AppEnvConfigs

class AppUrlManager {

    companion object {

        fun getBaseUrl() = "${getSchema()}${DebugEnvConfig.getHost()}/"

        fun getUrl(path: String) = "${getSchema()}${DebugEnvConfig.getHost()}$path"

        fun getSchema(): String {
            // 1: https, 2: http
            val schemaFlag = if (AppEnvConfigs.isForceHttps(AppEnvConfigs.getFlagByBuildType())) {
                1
            } else {
                2
            }

            return when (schemaFlag) {
                1 -> "https://"
                else -> "http://"
            }
        }
    }
}
