package com.rentarex.permission

import permission.request.model.PermissionRequest

/**
 * How [PermissionChecker.requestPermissions] asks: at once or not, and what runs when a rationale
 * is due or permissions stay denied (without a callback, the built-in dialogs show). As in the
 * permission library the fragment was rewritten from, the rationale and the settings guide are on
 * unless turned off.
 */
class PermissionOptions @JvmOverloads constructor(
    val doNotStartAutomatically: Boolean = false,
    val rationaleMessage: String? = null,
    val showSettingsGuide: Boolean = true,
    val settingsMessage: String? = null,
    val rationaleCallback: ((PermissionRequest) -> Unit)? = null,
    val deniedCallback: ((PermissionRequest) -> Unit)? = null,
    val showRationale: Boolean = true
)
