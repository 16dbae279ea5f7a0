/*
 * Exposes the client's location state as a flow without empty bundles.
 */
package app.location

import android.os.Bundle

import kotlinx.coroutines.flow.Flow

fun RmtLocationClient.requestLocationBundleSuspend(): Flow<Bundle> {
    return FilteredBundleFlow(locationState)
}
