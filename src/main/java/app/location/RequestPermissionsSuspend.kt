package app.location

import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.suspendCoroutine

suspend fun FlowCollector<Unit>.requestPermissionsSuspend(
    owner: RmtLocationClient,
) {
    // A missing activity throws before any permission prompt.
    val activity = owner.activity ?: throw IllegalStateException("")
    // Resumes only through PermissionStartAction, and only when locationClient is non-null;
    // otherwise this stays suspended for good.
    suspendCoroutine<Unit> { continuation ->
        val onStartAction = PermissionStartAction(
            owner = owner, continuation = continuation
        )
        c.l.a.a.w0.a.I0(
            activity,
            RmtLocationClient.PERMISSIONS.copyOf(),
            c.n.a.b(
                doNotStartAutomatically = false,
                rationaleCallback = PermissionRationaleCallback(onStartAction),
                deniedCallback = PermissionDeniedCallback(onStartAction),
            ),
            onStartAction
        )
    }
    this.emit(Unit)
}
