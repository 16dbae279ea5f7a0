/*
 * Builds the map of common request parameters, whose keys fall into a base group and a
 * user-related group. The values come from build config, device info, app preferences and the
 * stored user id. Preferences are read again on every call to buildAllBaseParams, so the _secret
 * and _uid values follow whatever is currently stored.
 */
package com.sylato.rmt.repository

import android.os.Build
import app.cache.UserInfoPrefsProvider
import app.launcher.PrefsProvider
import app.log2.AppUtils
import app.settings.DebugEnvConfig
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.utils.UDIDBuilder

/**
 * 公共请求参数
 *                            > _app_id:应用唯一id
 *                            > _version:应用内版本号
 *                            > _v:应用外版本号
 *                            > _systype:系统类型
 *                            > _brand:品牌
 *                            > _dev:设备号
 *                            > _uid:用户id
 *                            > _secret:仅浏览标记为0时为Y,否则为N
 *                            > _udid:唯一id
 *                            > _platform:平台
 */
class BaseParamsManager {

    companion object {

        //应用唯一id
        private const val APP_ID_KEY = "_app_id"
        /**
         * These keys are grouped below into BASE_ARG_KEYS (every key except brand, udid and uid)
         * and USER_ARG_KEYS (those three).
         */
        private const val SYS_TYPE_KEY = "_systype"
        private const val PLATFORM_KEY = "_platform"
        private const val SECRET_KEY = "_secret"
        private const val DEV_KEY = "_dev"
        private const val BRAND_KEY = "_brand"
        private const val UDID_KEY = "_udid"
        private const val UID_KEY = "_uid"
        //内部版本号
        private const val API_VERSION_KEY = "_version"
        //外部版本号
        private const val APP_V_KEY = "_v"

        //基础公共参数
        val BASE_ARG_KEYS = arrayOf(
            APP_ID_KEY,
            API_VERSION_KEY,
            APP_V_KEY,
            SYS_TYPE_KEY,
            PLATFORM_KEY,
            SECRET_KEY,
            DEV_KEY
        )
        //用户关联公共参数
        val USER_ARG_KEYS = arrayOf(
            BRAND_KEY,
            UDID_KEY,
            UID_KEY
        )

        private const val SYS_TYPE_VALUE = "androidphone"
        private const val PLATFORM_VALUE = "app"

        /**
         * 构建公共参数集合
         */
        fun buildAllBaseParams(): Map<String, String> {
            // _secret is "Y" when has_select_merely_browsing_flag_key reads as 0, which is also
            // the default passed in, and "N" for any other value. _uid falls back to an empty
            // string when getString returns null for u_id_key. _version, _v and _dev are fixed
            // literals.
            return mapOf(
                APP_ID_KEY to DebugEnvConfig.getAppId2(),
                API_VERSION_KEY to "1.0",
                APP_V_KEY to "1.0.1",
                SYS_TYPE_KEY to SYS_TYPE_VALUE,
                PLATFORM_KEY to PLATFORM_VALUE,
                SECRET_KEY to (if (AppUtils.createLazy(PrefsProvider(RmtApplication.instance.applicationContext))
                        .value.getInt("has_select_merely_browsing_flag_key", 0) == 0) "Y" else "N"),
                DEV_KEY to "unknown",
                BRAND_KEY to Build.MANUFACTURER,
                UDID_KEY to UDIDBuilder.getUDId(),
                UID_KEY to (AppUtils.createLazy(UserInfoPrefsProvider)
                    .value.getString("u_id_key", null) ?: "")
            )
        }
    }

}
