package com.sylato.rmt.utils

import app.launcher.PrefsProvider
import app.cache.IdentifierPrefsProvider
import app.cache.IdentifierStore
import app.log2.AppUtils
import com.sylato.rmt.RmtApplication
import java.util.UUID

class UDIDBuilder {

    companion object {
        const val sJames = "YOUR_SECRET_HERE"

        /**
         * Order: a stored valid UDID, then the MD5 of the IMEI if the browsing flag is set, then a
         * persisted random UUID.
         */
        fun getUDId() : String {
            val idStore = IdentifierStore()
            val currentUDId = idStore.getUdId()

            // 如果UDID是有效的，就不要去通过其他方式获取机器ID了
            if (currentUDId != null && isValidUDID(currentUDId)) {
                return currentUDId
            }

            // 如果是在选择"仅仅浏览"之后，尝试直接获取IMEI作为设备唯一ID
            val context = RmtApplication.instance.applicationContext
            val settingsSharedPrefs =
                PrefsProvider(context).get()
            val alreadySaveMerelyBrowsingFlag =
                settingsSharedPrefs.getInt("has_select_merely_browsing_flag_key", 0)

            if (alreadySaveMerelyBrowsingFlag != 0) {
                getCompatDeviceId(RmtApplication.instance)?.let { imei ->
                    if (isValidUDID(imei)) {
                        idStore.saveIdSource(IdentifierStore.IdSource.ID_OF_PHONE_IMEI)

                        // The IMEI itself is never stored; its 16-bit MD5 is stored instead.
                        val finalIdString = MD5Utils.encodeBy16BitMD5(imei)
                        idStore.saveUdId(finalIdString)

                        return finalIdString
                    }
                }
            }

            // 如果既没有选择"仅仅浏览"也没有获取到有效IMEI，我们尝试通过随机字符串作为参数来生成UUID
            val identifierStore = IdentifierPrefsProvider
            val oldRandomUuid = identifierStore.get().getString("random_uuid_key", null)

            // 随机UUID一次生成后就不再更换
            return (oldRandomUuid ?: run {
                val newRandomUuid = MD5Utils.encodeBy16BitMD5(UUID.randomUUID().toString())
                identifierStore.get().edit().putString("random_uuid_key", newRandomUuid).apply()
                newRandomUuid
            }).also {
                idStore.saveIdSource(IdentifierStore.IdSource.ID_OF_PERSISTENT_UUID)
                idStore.saveUdId(it)
            }
        }

        fun resetUDId() {
            AppUtils.logD("UDId", "resetUDId before UDId(): ${getUDId()}")
            // Only "ud_id_key" is removed; the stored random UUID stays, so the id may come back
            // the same.
            IdentifierPrefsProvider.get().edit().remove("ud_id_key").apply()
            getUDId()
            AppUtils.logD("UDId", "resetUDId after UDId(): ${getUDId()}")
        }
    }
}
