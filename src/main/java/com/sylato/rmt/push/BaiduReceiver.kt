/*
 * Turns the push service's callbacks into app actions. When a notification arrives or is clicked,
 * its custom-content JSON is parsed into a Bundle and sent to PushManager2 as a PushEvent, and
 * arrivals also carry the title and description. The bind callback compares the channel id with
 * the push token stored in the settings preferences. When they differ, it stores the new value and
 * uploads it. The other callbacks only write log lines.
 */
package com.sylato.rmt.push

import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import app.log.ChangeNoopObserver
import app.log.PushEvent
import app.log.PushManager2
import app.log2.logDebug
import com.baidu.android.pushservice.PushMessageReceiver
import com.google.gson.Gson
import com.sylato.rmt.repository.BaiduPushMsgModel

class BaiduReceiver : PushMessageReceiver() {
    /**
     * One Gson instance is shared by every parseOpenBundle call on this receiver.
     */
    val gson = Gson()

    /**
     * Builds the Bundle that both notification callbacks dispatch. It holds the parsed model's
     * openInfo under "p_open_info_obj_key" and its statClickUrl under "s_stat_click_url_key". If
     * the content is null or can't be parsed, an empty Bundle comes back and the event is still
     * dispatched.
     */
    fun parseOpenBundle(customContentString: String?): Bundle {
        val bundle = Bundle()
        // runCatching turns a parse exception into null. For example, customContentString "not
        // json" yields an empty Bundle instead of crashing the receiver.
        kotlin.runCatching { gson.fromJson<BaiduPushMsgModel>(customContentString, BaiduPushMsgModel.typeToken) }.getOrNull()?.let {
            bundle.putParcelable("p_open_info_obj_key", it.openInfo)
            bundle.putString("s_stat_click_url_key", it.statClickUrl)
        }
        return bundle
    }

    /**
     * 接收透传消息方法
     */
    override fun onMessage(context: Context, message: String?, customContentString: String?) {
        logDebug("PushMessageReceiver", "透传消息 onMessage=$message, customContentString")
    }

    /**
     * 接收通知到达的方法
     */
    override fun onNotificationArrived(
        context: Context,
        title: String?,
        description: String?,
        customContentString: String?
    ) {

        logDebug(
            "PushMessageReceiver",
            "onNotificationArrived, title=$title, description=$description, customContent=$customContentString"
        )
        // An arrival carries the parsed open info plus the notification text, so whatever handles
        // ARRIVED can build its own display from the Bundle alone.
        PushManager2.holder.get().dispatch(
            PushEvent.ARRIVED, parseOpenBundle(customContentString).apply {
                putString("s_title_text_key", title)
                putString("s_content_text_key", description)
            }
        )
    }

    /**
     * 接收通知点击的函数
     */
    override fun onNotificationClicked(
        context: Context,
        title: String?,
        description: String?,
        customContentString: String?
    ) {
        logDebug(
            "PushMessageReceiver",
            "title=$title, description=$description, customContent=$customContentString"
        )

        // A click carries only the parsed custom content. The title and description are not added,
        // unlike on arrival.
        PushManager2.holder.get().dispatch(
            PushEvent.CLICKED,
            parseOpenBundle(customContentString)
        )
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context       上下文
     * @param errorCode     错误码
     * @param successTags   设置成功的tag
     * @param failTags      设置失败的tag
     * @param requestId     分配给对云推送的请求的id
     */
    override fun onSetTags(
        context: Context,
        errorCode: Int,
        successTags: List<String>,
        failTags: List<String>,
        requestId: String
    ) {
        logDebug(
            "PushMessageReceiver",
            "onSetTags errorCode=$errorCode successTags=$successTags failTags=$failTags requestId=$requestId"
        )
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context       上下文
     * @param errorCode     错误码
     * @param successTags   成功删除的tag
     * @param failTags      删除失败的tag
     * @param requestId     分配给对云推送的请求的id
     */
    override fun onDelTags(
        context: Context,
        errorCode: Int,
        successTags: List<String>,
        failTags: List<String>,
        requestId: String
    ) {
        logDebug(
            "PushMessageReceiver",
            "onDelTags errorCode=$errorCode successTags=$successTags failTags=$failTags requestId=$requestId"
        )
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param tags      当前应用设置的所有tag。
     * @param requestId 分配给对云推送的请求的id
     */
    override fun onListTags(
        context: Context,
        errorCode: Int,
        tags: List<String>,
        requestId: String
    ) {
        logDebug("PushMessageReceiver", "onListTags errorCode=$errorCode tags=$tags")
    }

    /**
     * PushManager.bind() 的回调函数。
     *
     * @param context     上下文
     * @param errorCode   错误码。0表示绑定成功；非0表示失败。
     * @param appid       应用id
     * @param userId      应用的用户id
     * @param channelId   应用的频道id
     * @param requestId   分配给对云推送的请求的id
     */
    override fun onBind(
        context: Context,
        errorCode: Int,
        appid: String?,
        userId: String?,
        channelId: String?,
        requestId: String?
    ) {
        logDebug(
            "PushMessageReceiver",
            "onBind errorCode=" + errorCode + " appId="
                    + appid + " userId=" + userId + " channelId=" + channelId
                    + " requestId=" + requestId
        )
        // Success only adds a log line. The token handling below depends on channelId alone,
        // whatever errorCode is.
        if (errorCode == 0) {
            logDebug("PushMessageReceiver", "绑定成功")
        }
        if (channelId != null) {
            val pushManager2 = PushManager2.holder.get()
            val preferences = pushManager2.repository.settingsPreference.getPreferences()
            // Only a token that differs from the stored one is saved and uploaded
            val token: String? = if (preferences.getString("push_token_key", null) == channelId) null else channelId
            if (token != null) {
                if (token.isNotEmpty()) {
                    pushManager2.repository.settingsPreference.getPreferences().edit {
                        putString("push_token_key", token)
                    }
                }
                // The upload's LiveData is observed with a no-op observer so that it is active
                // with no screen attached. Nothing here reads its result.
                pushManager2.repository.uploadPushToken(token).observeForever(ChangeNoopObserver.instance)
            }
        }
    }

    /**
     * PushManager.unBind() 的回调函数。
     *
     * @param context     上下文
     * @param errorCode   错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId   分配给对云推送的请求的id
     */
    override fun onUnbind(context: Context, errorCode: Int, requestId: String) {
        logDebug("PushMessageReceiver", "onUnbind errorCode=$errorCode, requestId=$requestId")
        // Unbinding only logs. The stored push token is left in the preferences.
        if (errorCode == 0) {
            logDebug("PushMessageReceiver", "解绑成功")
        }
    }
}
