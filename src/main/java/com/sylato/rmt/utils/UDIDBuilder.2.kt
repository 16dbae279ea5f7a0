package com.sylato.rmt.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

/**
 * Android Q and up reads only the MSA OAID; below Q the telephony id is used when READ_PHONE_STATE
 * is granted, otherwise the result is null.
 */
@SuppressLint("MissingPermission", "HardwareIds")
fun Context.getCompatDeviceId(): String? {
    val originUdId: String? = when {
        isAtLeastQ() -> {
            MsaHelper.getInstance().msaOaId
        }
        hasReadPhoneStatePermission() -> {
            runCatching {
                val manager: TelephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Any exception from the telephony read becomes null instead of failing the
                // caller.
                if (isAtLeastO()) manager.imei else manager.deviceId
            }.getOrNull()
        }
        else -> null
    }
    return originUdId.reTreatment()
}

private fun Context.hasReadPhoneStatePermission(): Boolean {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
}

fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun isAtLeastQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

internal fun String?.isValidUDID(): Boolean {
    // an id made only of its first character repeated is not valid
    return this.runCatching {
        // The pattern is the first character repeated length times, so "0000" fails and "0001"
        // passes; null or blank is caught first.
        !isNullOrBlank() && !Regex("${this[0]}{${length}}").matches(this)
    }.getOrDefault(false)
}

private fun String?.reTreatment(): String? {
    return this?.run {
        // The result is a 32-character MD5 followed by the first 8 characters of a salted double
        // MD5, 40 characters in all; null input stays null.
        val md5Part1 = MD5Utils.encodeBy32BitMD5(this)
        val md5 = MD5Utils.encodeBy32BitMD5( "UDID_SALT_PLACEHOLDER" + MD5Utils.encodeBy32BitMD5(this))
        md5Part1 + md5.substring(0,8)
    }
}
