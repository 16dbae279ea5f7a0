package com.sylato.share.core

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.sylato.share.core.shareparam.BaseShareParam
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import core.app.social.auth.config.ActivityResultCallback as SocialConfig
import lib.app.share.api.model.ShareTarget

/**
 * Runs a share for a chosen target: WeChat friends or moments through the WeChat SDK, Weibo and QQ
 * (their SDKs aren't in the app) through the system share sheet, DEFAULT by copying the text. The
 * listener gives the content per target and hears the result (200 = done).
 */
class ShareExecutor(
    private val activity: Activity,
    private val listener: ShareListener
) {

    interface ShareListener {
        fun getShareParam(helper: ShareExecutor, target: ShareType): BaseShareParam
        fun onShareStart(helper: ShareExecutor)
        fun onShareResult(helper: ShareExecutor, type: ShareType, resultCode: Int, throwable: Throwable?)
    }

    fun launch(target: ShareTarget) = share(ShareType.of(target.channel))

    fun share(type: ShareType) {
        val param = listener.getShareParam(this, type)
        listener.onShareStart(this)
        val error = runCatching {
            when (type) {
                ShareType.WEIXIN, ShareType.WEIXIN_CIRCLE -> shareToWeChat(param, type == ShareType.WEIXIN_CIRCLE)
                ShareType.WEIBO, ShareType.QQ -> shareBySystem(param)
                ShareType.DEFAULT -> copy(param)
            }
        }.exceptionOrNull()
        listener.onShareResult(this, type, if (error == null) RESULT_OK else RESULT_FAILED, error)
    }

    private fun text(param: BaseShareParam): String =
        listOfNotNull(param.content?.takeIf { it.isNotBlank() } ?: param.title, param.targetUrl)
            .distinct().joinToString(" ")

    private fun shareToWeChat(param: BaseShareParam, moments: Boolean) {
        val appId = SocialConfig.wxAppId ?: throw IllegalStateException("WeChat is not configured")
        val api = WXAPIFactory.createWXAPI(activity.applicationContext, appId, true)
        check(api.isWXAppInstalled) { "WeChat is not installed" }
        val message = WXMediaMessage(WXWebpageObject(param.targetUrl)).apply {
            title = param.title
            description = param.content
        }
        val request = SendMessageToWX.Req().apply {
            transaction = "webpage" + System.currentTimeMillis()
            this.message = message
            scene = if (moments) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
        check(api.sendReq(request)) { "WeChat refused the request" }
    }

    private fun shareBySystem(param: BaseShareParam) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, param.title)
            putExtra(Intent.EXTRA_TEXT, text(param))
        }
        activity.startActivity(Intent.createChooser(send, param.title))
    }

    private fun copy(param: BaseShareParam) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(param.title, text(param)))
    }

    companion object {
        const val RESULT_OK = 200
        const val RESULT_FAILED = -1
    }
}
