package com.szpmc.rmt.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sylato.rmt.utils.WXAPIUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * The activity WeChat calls back into after a sign-in request (it must live in
 * "<application package>.wxapi"): the answer goes to WXAPIUtils, which posts the code to the
 * sign-in screen; the activity closes at once.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent is passed on before finish() so WeChat's answer is handled even though the
        // activity closes at once.
        WXAPIUtils.get().handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so getIntent() returns this newer intent and not the one the activity started
        // with.
        setIntent(intent)
        WXAPIUtils.get().handleIntent(intent, this)
        finish()
    }

    /**
     * WeChat's own requests are ignored.
     */
    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        // Only sign-in answers are passed on; other answer types are dropped.
        if (resp is SendAuth.Resp) {
            WXAPIUtils.get().onWXAuthorCallBack(resp)
        }
    }
}
