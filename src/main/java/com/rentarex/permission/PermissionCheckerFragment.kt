/*
 * Turns the outcome of a runtime permission request into a call on PermissionCallback, optionally
 * showing a settings-guide or rationale dialog first. The caller sets request and callback, then
 * calls requestMissingPermissions. Results come back through onRequestPermissionsResult, or
 * through onActivityResult after the user returns from the app details settings screen, and both
 * paths feed handlePermissionResults. That method records the denied permissions on request and
 * picks one outcome: all granted, guide to settings, show rationale and ask again, or give up.
 * clearRequest ends the flow and resets both fields.
 */
package com.rentarex.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.szpmc.rmt.R
import permission.request.model.PermissionRequest

/**
 * Used both for the permission request and for the settings-screen launch, so onActivityResult
 * recognises the return from settings by this code.
 */
private const val REQUEST_CODE_CONFIRM = 199

/**
 * 支持自定义授权提示
 */
class PermissionCheckerFragment : Fragment() {
    /**
     * Holds the permission list, the dialog flags and messages, and the denied results written
     * back by handlePermissionResults.
     */
    var request: PermissionRequest? = null
    /**
     * Receives every outcome; like request, it is nulled by clearRequest.
     */
    var callback: PermissionCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Does nothing when request is already null, so callback then stays set. onPermissionsCleared
     * fires only if denials were recorded, so an all-granted result, which empties
     * deniedPermissions first, ends without it.
     */
    fun clearRequest(){
        request?.run {
            if (this.deniedPermissions.size> 0){
                callback?.onPermissionsCleared(this)
            }
            request = null
            callback = null
        }
    }

    fun handlePermissionResults(permissions: Array<out String>, grantResults: IntArray) {
        // An empty result array comes back when the request dialog was interrupted, so nothing is
        // decided and request stays pending.
        if (permissions.isEmpty()){
            return
        }
        // Without a context the permissions are treated as granted
        val ctx = context
        if (ctx == null || permissions.all { ContextCompat.checkSelfPermission(ctx , it)  == PackageManager.PERMISSION_GRANTED  }){
            request?.deniedPermissions = emptyArray()
            callback?.onAllGranted(request)
            clearRequest()
            return
        }
        // Relies on grantResults matching permissions index for index; for example, [CAMERA,
        // RECORD_AUDIO] with [GRANTED, DENIED] yields [RECORD_AUDIO].
        val deniedPermissions = permissions.filterIndexed { index,_->grantResults[index]==PackageManager.PERMISSION_DENIED }.toTypedArray()
        request?.deniedPermissions = deniedPermissions
        // True when at least one denied permission no longer offers a rationale, as after the user
        // asked not to be asked again; the system dialog cannot help for such a permission.
        val noRationale = deniedPermissions.any { !shouldShowRequestPermissionRationale(it) }
        // The settings branch is checked before the rationale branch, so a single permanently
        // denied permission sends the whole request to settings.
        if (request?.showSettingsGuide == true && noRationale){
            val current = request
            // With no settingsHandler the built-in dialog is shown; otherwise the caller is told
            // and decides.
            if(current?.settingsHandler == null) {
                activity?.let {
                    AlertDialog.Builder(it).apply {
                        setMessage(request?.settingsMessage ?: "")
                        setPositiveButton(R.string.ok_of_request_permission) { _, _ ->
                            request?.let {
                                // The settings screen returns no grant results, so
                                // onActivityResult re-reads them when the user comes back.
                                startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity?.packageName, null)), REQUEST_CODE_CONFIRM)
                            }
                        }
                        setNegativeButton(R.string.no_of_request_permission){ _,_->
                            clearRequest()
                        }
                        create().apply {
                            show()
                        }
                    }
                }
            } else {
                // A subset of deniedPermissions: only those denied and offering no rationale.
                current.permanentlyDeniedPermissions = permissions.filterIndexed { index,permission-> grantResults[index]==PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(permission)}.toTypedArray()
                // clearRequest is not called here, so request and callback stay set for the caller
                // to continue.
                callback?.onPermissionsDenied(request)
            }
            return
        }
        // Reached only when every denied permission can still show a rationale.
        if (request?.showRationale == true && !noRationale) {
            val current = request
            if(current?.rationaleHandler == null) {
                activity?.let {
                    AlertDialog.Builder(it).apply {
                        setMessage(request?.rationaleMessage ?: "")
                        setPositiveButton(R.string.ok_of_request_permission) { _, _ ->
                            requestMissingPermissions()
                        }
                        setNegativeButton(R.string.no_of_request_permission) { _, _ ->
                            clearRequest()
                        }
                        create().apply {
                            show()
                        }
                    }
                }
            } else {
                // The caller shows its own explanation and can then call
                // requestMissingPermissions.
                callback?.onNeedRequest(current)
            }
            return
        }
        // Neither dialog applies, so the flow ends and onPermissionsCleared reports the denials.
        clearRequest()
    }

    /**
     * Asks again for the whole permissions list, not only the denied ones; a null list becomes an
     * empty request.
     */
    fun requestMissingPermissions(){
        request?.run {
            requestPermissions(permissions ?: emptyArray(),REQUEST_CODE_CONFIRM)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked, so any permission result reaching this fragment is
        // handled.
        handlePermissionResults(permissions,grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CONFIRM){
            // Grant results are rebuilt from the current permission state; without a context every
            // entry counts as denied.
            val permissions = request?.permissions ?: emptyArray()
            val grantResults = IntArray(permissions.size) {
                context?.run {
                    ContextCompat.checkSelfPermission(this, permissions[it])
                } ?: PackageManager.PERMISSION_DENIED
            }
            handlePermissionResults(permissions,grantResults)
        }
    }

    interface PermissionCallback {
        fun onNeedRequest(permission: PermissionRequest)
        fun onPermissionsDenied(permission: PermissionRequest?)
        fun onPermissionsCleared(permission: PermissionRequest)
        fun onAllGranted(permission: PermissionRequest?)
    }
}
