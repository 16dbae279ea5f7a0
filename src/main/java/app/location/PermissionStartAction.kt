/*
 * Starts the owner's location client, then resumes the coroutine awaiting the permission result.
 */
package app.location

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PermissionStartAction(
    private val owner: RmtLocationClient,
    private val continuation: Continuation<Unit>,
) : () -> Unit {
    override fun invoke() {
        // Without a client, nothing resumes.
        owner.locationClient?.run {
            start()
            continuation.resume(Unit)
        }
    }
}
