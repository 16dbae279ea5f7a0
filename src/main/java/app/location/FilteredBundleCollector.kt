/*
 * Wraps a collector, forwarding only non-empty bundles and silently dropping empty ones such as
 * the placeholder state.
 */
package app.location

import android.os.Bundle

import kotlinx.coroutines.flow.FlowCollector

class FilteredBundleCollector(
    private val downstream: FlowCollector<Bundle>,
) : FlowCollector<Bundle> {
    override suspend fun emit(value: Bundle) {
        if (!value.isEmpty) {
            downstream.emit(value)
        }
    }
}
