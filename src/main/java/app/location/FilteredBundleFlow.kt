/*
 * A flow that collects its upstream through FilteredBundleCollector, so every collector sees the
 * upstream bundles minus empty ones.
 */
package app.location

import android.os.Bundle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredBundleFlow(
    private val upstream: Flow<Bundle>,
) : Flow<Bundle> {
    override suspend fun collect(collector: FlowCollector<Bundle>) {
        upstream.collect(FilteredBundleCollector(collector))
    }
}
