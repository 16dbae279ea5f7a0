/*
 * Runs once at startup through androidx.startup: it stores the social login keys on
 * ActivityResultCallback, registers the WeChat and Weibo SDKs with those same values, registers
 * push only when the push setting is on, and then starts Bugly crash reporting.
 */
package com.sylato.rmt.init

import android.content.Context
import androidx.startup.Initializer
import com.tencent.bugly.crashreport.CrashReport
import com.sylato.rmt.utils.SinaAPIUtils
import com.sylato.rmt.utils.WXAPIUtils
import app.log2.AppUtils
import app.log.PushManager2
import core.app.main.settings.push.PushSettings
import core.app.social.auth.config.ActivityResultCallback

class SdkInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ActivityResultCallback.qqAppId = "YOUR_QQ_APP_ID"
        ActivityResultCallback.weiboAppKey = "YOUR_WEIBO_APP_KEY"
        ActivityResultCallback.wxAppId = "YOUR_WX_APP_ID"
        ActivityResultCallback.weiboRedirectUrl = "https://auth.example/app-api/auth/weibo/callback"
        WXAPIUtils.get().reToWx(context, "YOUR_WX_APP_ID")
        SinaAPIUtils.get().reToWb(context, "YOUR_WEIBO_APP_KEY", "https://auth.example/app-api/auth/weibo/callback")
        val pushManager = PushManager2.get()
        val pushSwitch = PushSettings.isPushEnable
        if (pushSwitch) {
            pushManager.registerPush()
        }
        val pkg = context.packageName

        val processName = AppUtils.getProcessName(context)
        processName?.also {
            val userStrategy = CrashReport.UserStrategy(context)
            // Crash upload is enabled only in the process whose name equals the package name; when
            // the process name is null, the whole Bugly setup is skipped.
            userStrategy.isUploadProcess = processName == pkg
            userStrategy.appChannel = "pmc"
            CrashReport.setIsDevelopmentDevice(context, false)
            CrashReport.initCrashReport(context, "", false, userStrategy)
        }

    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
