/*
 * Logs a launch-flow failure with its stack; it emits nothing, so a flow caught with it completes
 * without a value.
 */
package app.launcher

import android.content.Intent
import app.log2.AppUtils
import kotlinx.coroutines.flow.FlowCollector

internal class LaunchErrorLogger : suspend (FlowCollector<Array<Intent>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Array<Intent>>, throwable: Throwable) {
        AppUtils.logError(msg = throwable.toString(), throwable = throwable)
    }
}
