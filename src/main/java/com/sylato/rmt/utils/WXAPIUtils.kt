/*
 * Wraps the WeChat open SDK for a login flow through one lazily created shared instance. reToWx
 * must run first to create and register the IWXAPI. login then stores the receiver id and sends an
 * authorization request. The SDK's response comes back through handleIntent to a handler that
 * calls onWXAuthorCallBack, which posts the returned code as an event to the stored receiver id.
 * Until reToWx has run, api is null, so handleIntent and the send in login do nothing.
 */
package com.sylato.rmt.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.widget.Toast
import app.event.postEvent
import app.stats.LoginPlatform as PlatformLoginEvent
import app.log2.AppUtils
import app.toast.ToastFactory
import com.szpmc.rmt.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.sylato.rmt.RmtApplication

class WXAPIUtils private constructor() {

    private var api:IWXAPI? = null
    /**
     * Set by login and read by onWXAuthorCallBack to route the auth code; it is not cleared after
     * the callback.
     */
    private var mCurrentReceiverId:String? = null
    private var mLastTransaction:String? = null

    private fun buildTransaction(type: String?): String? {
        // A null type yields just the millisecond clock; otherwise the clock is appended, so
        // "authorize" at 12345 ms gives "authorize12345".
        return if (type == null) System.currentTimeMillis().toString() else (type + System.currentTimeMillis())
    }

    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler) {
        api?.handleIntent(intent, handler)
    }

    val isWeChatInstalled: Boolean
        get() {
            return try {
                // getPackageInfo throws when the package is absent, and the catch turns that into
                // false.
                val info: PackageInfo? = RmtApplication.getInstance().packageManager.getPackageInfo("com.tencent.mm", 0)
                info != null
            } catch (e: Exception) {
                false
            }
        }

    fun login(receiverId: String) {
        if (!isWeChatInstalled) {
            ToastFactory.makeText(RmtApplication.getInstance(), R.string.wechat_install_tips, Toast.LENGTH_SHORT).show()
            return
        }
        mCurrentReceiverId = receiverId
        val req = SendAuth.Req()
        req.scope = sScope
        req.state = sState
        val transaction = buildTransaction("authorize")
        req.transaction = transaction
        mLastTransaction = transaction
        api?.sendReq(req)
        AppUtils.trackEvent(PlatformLoginEvent::class.java.getName(), "wx_sendReq")
    }

    /**
     * Any error code other than ERR_OK, such as a user cancel, is ignored with no tracking.
     */
    fun onWXAuthorCallBack(resp: SendAuth.Resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val key = PlatformLoginEvent::class.java.getName()
            AppUtils.trackEvent(key, "wx_onComplete")
            // A success with no prior login is tracked but nothing is posted.
            if (mCurrentReceiverId == null) {
                return
            }
            val platform = PlatformLoginEvent.WX_PLATFORM
            val logContent = Bundle()
            logContent.putString("s_wechat_code_data_key", resp.code)
            mCurrentReceiverId!!.postEvent(platform, logContent)
        }
    }

    fun reToWx(context: Context, appId: String) {
        api = WXAPIFactory.createWXAPI(context.applicationContext, appId, true)
        api?.registerApp(appId)
    }

    companion object {
        private var instance: WXAPIUtils? = null
            get() {
                // The instance is created on first read, so get() never hits a null instance.
                if (field == null) {
                    field = WXAPIUtils()
                }
                return field
            }
        private const val sScope = "snsapi_userinfo,snsapi_friend,snsapi_message"
        private const val sState = "none"
        fun get(): WXAPIUtils {
            return instance!!

        }
    }
}
