/*
 * Each collection runs the permission request, then emits one Unit.
 */
package app.location

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun RmtLocationClient.requestLocationSuspend(): Flow<Unit> = flow<Unit> {
    requestPermissionsSuspend(this@requestLocationSuspend)
}
