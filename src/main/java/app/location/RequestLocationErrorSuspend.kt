/*
 * Turns an error into a single emitted bundle carrying its message under s_location_error_msg.
 */
package app.location

import android.os.Bundle

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Bundle>.requestLocationErrorSuspend(
    error: Throwable,
) {
    val bundle = Bundle()
    bundle.putString("s_location_error_msg", error.message)

    this.emit(bundle)
}
