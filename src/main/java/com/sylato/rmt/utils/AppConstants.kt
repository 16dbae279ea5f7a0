/*
 * Compile-time constants read by name through the companion object.
 */
package com.sylato.rmt.utils

class AppConstants {
    companion object {
        const val LOG_TAG = "rmt"
        const val DEFAULT_BANNER_INTERVAL = 3000
        const val APP_WEB_USER_AGENT = "ZKRMT/1.0"
    }
}
