/*
 * Suspends while the permission library asks for the location permissions, then emits one Unit
 * once the start action resumes it.
 */
package app.location

import com.rentarex.permission.PermissionChecker
import com.rentarex.permission.PermissionOptions
import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.suspendCoroutine

suspend fun FlowCollector<Unit>.requestPermissionsSuspend(
    owner: RmtLocationClient,
) {
    // Needs an attached activity; otherwise throws with an empty message.
    val activity = owner.activity ?: throw IllegalStateException("")
    suspendCoroutine<Unit> { continuation ->
        val onStartAction = PermissionStartAction(
            owner = owner, continuation = continuation
        )
        PermissionChecker.requestPermissions(
            activity,
            RmtLocationClient.PERMISSIONS.copyOf(),
            PermissionOptions(
                doNotStartAutomatically = false,
                rationaleCallback = PermissionRationaleCallback(onStartAction),
                deniedCallback = PermissionDeniedCallback(onStartAction),
            ),
            onStartAction
        )
    }
    this.emit(Unit)
}
