package app.runtime

import android.os.Process
import kotlin.system.exitProcess

/**
 * Ends the app's process; RmtApplication runs it when the build is debuggable or a tracer is
 * attached.
 */
class ExitAppJob {
    suspend operator fun invoke() {
        // exitProcess runs only if killProcess returns without ending the process.
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }
}
