/*
 * Provides a device identifier, trying sources in order: a valid stored ID, a hashed device ID
 * when the "merely browsing" flag is set, and finally a random UUID hash persisted in preferences.
 * Whichever source wins is stored in IdentifierStore together with its source type.
 * getCompatDeviceId() reads the platform identifier (OAID on Q and later, IMEI or device ID with
 * the phone-state permission) and hashes it. isValidUDID() rejects blank IDs and IDs made of one
 * repeated character.
 */
package com.sylato.rmt.utils

import app.launcher.PrefsProvider
import app.cache.IdentifierPrefsProvider
import app.cache.IdentifierStore
import app.log2.AppUtils
import com.sylato.rmt.RmtApplication
import java.util.UUID
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

class UDIDBuilder {

    companion object {
        const val sJames = "YOUR_SECRET_HERE"

        fun getUDId() : String {
            val idStore = IdentifierStore()
            val currentUDId = idStore.getUdId()

            // 如果UDID是有效的，就不要去通过其他方式获取机器ID了
            if (currentUDId != null && currentUDId.isValidUDID()) {
                // A stored valid ID short-circuits every other source.
                return currentUDId
            }

            // 如果是在选择"仅仅浏览"之后，尝试直接获取IMEI作为设备唯一ID
            val context = RmtApplication.instance.applicationContext
            val settingsSharedPrefs =
                PrefsProvider(context).invoke()
            val alreadySaveMerelyBrowsingFlag =
                settingsSharedPrefs.getInt("has_select_merely_browsing_flag_key", 0)

            // A flag value of 0, including when the flag was never saved, skips the device-ID
            // source.
            if (alreadySaveMerelyBrowsingFlag != 0) {
                RmtApplication.instance.getCompatDeviceId()?.let { imei ->
                    if (imei.isValidUDID()) {
                        idStore.saveIdSource(IdentifierStore.IdSource.ID_OF_PHONE_IMEI)

                        // The device ID, already hashed by getCompatDeviceId(), is hashed again
                        // with encodeBy16BitMD5 before being stored.
                        val finalIdString = MD5Utils.encodeBy16BitMD5(imei)
                        idStore.saveUdId(finalIdString)

                        return finalIdString
                    }
                }
            }

            // 如果既没有选择"仅仅浏览"也没有获取到有效IMEI，我们尝试通过随机字符串作为参数来生成UUID
            val identifierStore = IdentifierPrefsProvider
            // Once generated, this value is reused on every later call that reaches this branch.
            val oldRandomUuid = identifierStore.get().getString("random_uuid_key", null)

            // 随机UUID一次生成后就不再更换
            return (oldRandomUuid ?: run {
                val newRandomUuid = MD5Utils.encodeBy16BitMD5(UUID.randomUUID().toString())
                identifierStore.get().edit().putString("random_uuid_key", newRandomUuid).apply()
                newRandomUuid
            }).also {
                // The source and ID are written on every call that reaches this branch, not only
                // on first generation.
                idStore.saveIdSource(IdentifierStore.IdSource.ID_OF_PERSISTENT_UUID)
                idStore.saveUdId(it)
            }
        }

        fun resetUDId() {
            AppUtils.logD("UDId", "resetUDId before UDId(): ${getUDId()}")
            // Only "ud_id_key" is removed. "random_uuid_key" is kept, so the UUID branch yields
            // the same value again.
            IdentifierPrefsProvider.get().edit().remove("ud_id_key").apply()
            // Regenerates the ID and stores it through getUDId().
            getUDId()
            AppUtils.logD("UDId", "resetUDId after UDId(): ${getUDId()}")
        }
    }
}

@SuppressLint("MissingPermission", "HardwareIds")
fun Context.getCompatDeviceId(): String? {
    val originUdId: String? = when {
        // From Q onward the OAID from MsaHelper is used and the phone-state permission is not
        // consulted.
        isAtLeastQ() -> {
            MsaHelper.getInstance().msaOaId
        }
        hasReadPhoneStatePermission() -> {
            runCatching {
                val manager: TelephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // imei on O and later, deviceId before. Any exception becomes null.
                if (isAtLeastO()) manager.imei else manager.deviceId
            }.getOrNull()
        }
        else -> null
    }
    // A null ID stays null. Otherwise it is replaced by its hash.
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
        // The pattern is the first character repeated length times. For example, "0000" gives
        // 0{4}, which matches, so it is invalid, while "0012" is valid. Any exception yields
        // false.
        !isNullOrBlank() && !Regex("${this[0]}{${length}}").matches(this)
    }.getOrDefault(false)
}

private fun String?.reTreatment(): String? {
    return this?.run {
        val md5Part1 = MD5Utils.encodeBy32BitMD5(this)
        // The result is the MD5 of the ID followed by the first eight characters of the MD5 of a
        // fixed prefix plus that first MD5.
        val md5 = MD5Utils.encodeBy32BitMD5( "UDID_SALT_PLACEHOLDER" + MD5Utils.encodeBy32BitMD5(this))
        md5Part1 + md5.substring(0,8)
    }
}
