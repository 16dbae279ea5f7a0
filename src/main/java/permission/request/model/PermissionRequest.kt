package permission.request.model

/**
 * One round of asking for permissions: what is asked, what was denied (and denied for good), and
 * how a rationale or the settings guide is shown (a handler, or the built-in dialog with its
 * message).
 */
class PermissionRequest(
    val permissions: Array<String>?,
    val showRationale: Boolean = false,
    val rationaleMessage: String? = null,
    val rationaleHandler: ((PermissionRequest) -> Unit)? = null,
    val showSettingsGuide: Boolean = false,
    val settingsMessage: String? = null,
    val settingsHandler: ((PermissionRequest) -> Unit)? = null
) {
    /**
     * Both arrays start empty, so a round not yet answered reads as nothing denied.
     */
    var deniedPermissions: Array<String> = emptyArray()

    /**
     * A subset of the asked permissions that a prompt can no longer show.
     */
    var permanentlyDeniedPermissions: Array<String> = emptyArray()
}
