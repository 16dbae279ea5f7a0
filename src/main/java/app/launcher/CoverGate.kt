/*
 * Decides whether the cover screen may show, based on the shared lastShowTime timestamp in
 * milliseconds.
 */
package app.launcher

import android.content.Context
import android.util.Log

class CoverGate {

    companion object {
        var lastShowTime = 0L
        var coverShown = false

        fun shouldShowCover(context: Context): Boolean {
            // A zero stamp counts as never shown and returns true; for example, 600 s elapsed
            // gives false and 2000 s gives true.
            if (lastShowTime > 0) {
                // no cover again within half an hour of the last one
                val elapsedSeconds = (System.currentTimeMillis() - lastShowTime) / 1000
                Log.isLoggable("RmtApp", Log.VERBOSE)
                if (elapsedSeconds < 1800) {
                    return false
                }
            }
            return true
        }

    }
}
