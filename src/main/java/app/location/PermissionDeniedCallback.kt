/*
 * Adapts a plain callback to the denied hook, ignoring the request argument.
 */
package app.location

import permission.request.model.PermissionRequest

class PermissionDeniedCallback(
    private val callback: () -> Unit,
) : (PermissionRequest) -> Unit {
    override fun invoke(scope: PermissionRequest) = callback.invoke()
}
