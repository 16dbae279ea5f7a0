package com.rentarex.permission

import permission.request.model.PermissionRequest

/**
 * How [PermissionChecker.requestPermissions] asks: at once or not, and what runs when a rationale
 * is due or permissions stay denied (without a callback, the built-in dialogs show).
 */
class PermissionOptions @JvmOverloads constructor(
    val doNotStartAutomatically: Boolean = false,
    val rationaleMessage: String? = null,
    val showSettingsGuide: Boolean = false,
    val settingsMessage: String? = null,
    val rationaleCallback: ((PermissionRequest) -> Unit)? = null,
    val deniedCallback: ((PermissionRequest) -> Unit)? = null,
    val showRationale: Boolean = rationaleCallback != null || rationaleMessage != null
)
