package app.launcher

import android.util.Log

/**
 * Failure handler for cover info; it only checks whether verbose logging is enabled.
 */
object CoverInfoFailureLogger : (String?) -> Unit {

    override fun invoke(msg: String?) {
        if (Log.isLoggable("RmtApp", Log.VERBOSE)) {
            // the message is built but not written anywhere
            "startCoverFromHot: getCoverInfo failed: ${msg}";
        }
    }
}
