/*
 * Runs a permission-gated action at once when every permission is granted; otherwise it reuses or
 * adds a PermissionCheckerFragment, gives it the request and a callback, and lets it ask. The
 * fragment's callbacks lead to the options' rationale and denied handlers, and onGranted runs when
 * all are granted.
 */
package com.rentarex.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import permission.request.model.PermissionRequest

/**
 * Runs an action that needs permissions: at once when they are granted, else after asking
 * through a [PermissionCheckerFragment] added to the activity.
 */
object PermissionChecker {

    /**
     * Looking the fragment up by this tag lets repeated calls reuse one fragment instead of adding
     * another.
     */
    private const val FRAGMENT_TAG = "com.rentarex.permission.PermissionCheckerFragment"

    @JvmStatic
    fun requestPermissions(
        activity: FragmentActivity,
        permissions: Array<String>,
        options: PermissionOptions,
        onGranted: () -> Unit
    ) {
        // all() is true on an empty array, so asking for no permissions runs onGranted at once.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentByTag(FRAGMENT_TAG) as? PermissionCheckerFragment
            ?: PermissionCheckerFragment().also {
                // commitNow attaches the fragment before requestMissingPermissions below; allowing
                // state loss lets this commit even after the activity saved its state.
                manager.beginTransaction().add(it, FRAGMENT_TAG).commitNowAllowingStateLoss()
            }
        fragment.request = PermissionRequest(
            permissions = permissions,
            showRationale = options.showRationale,
            rationaleMessage = options.rationaleMessage,
            rationaleHandler = options.rationaleCallback,
            showSettingsGuide = options.showSettingsGuide,
            settingsMessage = options.settingsMessage,
            settingsHandler = options.deniedCallback
        )
        // Each call overwrites the reused fragment's request and callback, so only the latest
        // call's onGranted runs.
        fragment.callback = object : PermissionCheckerFragment.PermissionCallback {
            override fun onNeedRequest(permission: PermissionRequest) {
                options.rationaleCallback?.invoke(permission)
            }

            override fun onPermissionsDenied(permission: PermissionRequest?) {
                permission?.let { options.deniedCallback?.invoke(it) }
            }

            override fun onPermissionsCleared(permission: PermissionRequest) {
                options.deniedCallback?.invoke(permission)
            }

            override fun onAllGranted(permission: PermissionRequest?) {
                onGranted()
            }
        }
        // With doNotStartAutomatically the fragment is only configured, and the request waits
        // until something else starts it.
        if (!options.doNotStartAutomatically) {
            fragment.requestMissingPermissions()
        }
    }
}
