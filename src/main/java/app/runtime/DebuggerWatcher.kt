/*
 * Ends the process as soon as a debugger or a tracing process is seen, checking about every 300
 * milliseconds.
 */
package app.runtime

import android.os.Debug
import android.os.Process
import com.jaredrummler.android.processes.models.Status
import com.sylato.rmt.RmtApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class DebuggerWatcher constructor(private val application: RmtApplication) {
    // Polls until a debugger or a tracer is attached, then exits the app.
    suspend fun run() {
        while (true) {
            if (Debug.isDebuggerConnected()) {
                // exitProcess is posted to the main thread on the app scope, and the loop returns
                // so polling stops.
                application.appScope.launch(Dispatchers.Main) { exitProcess(0) }
                return
            }
            // TracerPid in the process status is nonzero while another process traces this one; a
            // read or parse failure counts as no tracer.
            var flag = try {
                val value = Status.get(Process.myPid()).getValue("TracerPid")
                Integer.parseInt(value) != 0
            } catch (e: Exception) {
                false
            }
            if (flag) {
                application.appScope.launch(Dispatchers.Main) { exitProcess(0) }
                return
            }
            delay(300)
        }
    }
}
