package app.main.core.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.RmtApplication

/**
 * True when this activity is the newest one the app has created and not yet destroyed, that is
 * the one in front of the app's own stack.
 */
fun BaseActivity.isActivityForeground(): Boolean =
    RmtApplication.instance.activityCallbacks.uniqueIds.firstOrNull() == getUniqueId()

/**
 * True when no process of this app is in the foreground.
 */
fun Context.isAppOnBackground(): Boolean {
    // With no ActivityManager or no process list, the app counts as in the background.
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return true
    val processes = manager.runningAppProcesses ?: return true
    // Only this process's own entry with IMPORTANCE_FOREGROUND counts; other apps' entries never
    // do.
    return processes.none {
        it.pid == Process.myPid() &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}
