/*
 * Adapts a plain callback to the rationale hook, ignoring the request argument.
 */
package app.location

import permission.request.model.PermissionRequest

class PermissionRationaleCallback(
    private val callback: () -> Unit,
) : (PermissionRequest) -> Unit {
    override fun invoke(scope: PermissionRequest) = callback.invoke()
}
