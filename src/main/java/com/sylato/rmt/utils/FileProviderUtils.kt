package com.sylato.rmt.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Lets the camera app write to a FileProvider Uri of this app: read and write access is granted to
 * every app that can handle the capture intent, and taken back after the capture.
 */
object FileProviderUtils {

    private const val FLAGS = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION

    @JvmStatic
    fun grantPermissionsForUri(intent: Intent, uri: Uri, activity: Activity?) {
        intent.addFlags(FLAGS)
        activity ?: return
        activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).forEach {
            activity.grantUriPermission(it.activityInfo.packageName, uri, FLAGS)
        }
    }

    @JvmStatic
    fun revokePermissionsForUri(uri: Uri?, activity: Activity?) {
        if (uri == null || activity == null) return
        activity.revokeUriPermission(uri, FLAGS)
    }
}
