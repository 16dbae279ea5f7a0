/*
 * Bridges a WebView page and the app in both directions. Incoming calls arrive as JSON strings
 * such as {"type":...,"data":{...}} and go to parse. parse decodes them with Gson, hands the type
 * and a Parcelable data object to a callback on the main thread, and returns a JSON reply string
 * for the page. The companion builds the outgoing "javascript:" URLs that call the page's
 * WINBDClient function or a page-named callback. The nested data classes are the Gson and Parcel
 * forms of the request, the reply and the author data.
 */
package com.sylato.rmt.webkit

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import app.log2.AppUtils
import app.log2.printLog
import app.core.base.prefs.UserInfoSharePreferences
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.sylato.rmt.repository.AuthorizedModel
import com.sylato.rmt.repository.BaseParamsManager
import com.sylato.rmt.repository.OpenInfoJsonAdapter
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.VideoInfoModel
import android.os.Parcel
import org.json.JSONObject

class AppWebCommunicator {

    /**
     * Bound to the main looper, so the parse callback always runs on the UI thread, later than the
     * parse call that queued it.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    companion object {

        // Bundle key under which parse stores the decoded JsDataParams for the callback.
        const val P_JS_PARAMS_DATA_KEY = "p_js_params_data_key"

        const val I_APP_PARAMS_DATA_VIDEO_INDEX = "index"
        const val B_APP_PARAMS_DATA_VIDEO_AUTO_PLAY = "autoplay"
        const val TYPE_OF_APPLETS = "applets"

        // The page-side function that every command and lifecycle URL built here invokes.
        private const val INNER_JS_FUN_NAME = "WINBDClient"
        const val APP_CMD_VIDEO_AUTO_PLAY = "videoHandle"
        const val APP_CMD_GET_VIDEO_INFO = "getVideoPosition"

        const val JS_CMD_GET_APP_INFO = "getBaseInfo"
        const val JS_CMD_CLOSE = "navigateBack"
        const val JS_CMD_OPEN_PAGE = "openPage"
        const val JS_CMD_OPEN_USER = "openUser"
        const val JS_CMD_OPEN_NEWS_PAGE = "openInfo"
        const val JS_CMD_OPEN_EDIT_CLUE = "editClue"
        const val JS_CMD_OPEN_AUTHORIZATION = "openLogin"
        const val JS_CMD_SET_BROWSER_TITLE = "setTitle"
        const val JS_CMD_PREVIEW_IMAGE = "previewImage"
        const val JS_CMD_PLAY_VIDEO = "playVideo"
        const val JS_CMD_SCROLL_SLIDE = "scrollSlide"
        const val JS_CMD_SUBSCRIBE_CHANGE = "subscribeChange"

        const val JS_NULL_OBJ = "{}"

        // The data object is nested as a JSON object. For example, type "videoHandle" with data
        // {"index":0} gives javascript:WINBDClient({"type":"videoHandle","data":{"index":0}}).
        fun createAppJsCommand(type: String, data: JSONObject = JSONObject()): String {
            val param = JSONObject().putOpt("type", type).putOpt("data", data)
            return "javascript:${INNER_JS_FUN_NAME}($param)"
        }

        /***
         * javascript:WINBDClient({"type":"resume","data":"{}"})
         */
        fun getResumeLifecycleJsFunName(): String {
            // data is put as the string JS_NULL_OBJ, not as a JSONObject, so the page receives a
            // quoted string, as the doc comment above shows.
            val param = JSONObject().putOpt("type", "resume").putOpt("data", JS_NULL_OBJ)
            return "javascript:${INNER_JS_FUN_NAME}($param)"
        }

        /***
         * javascript:WINBDClient({"type":"beforeDestroy","data":"{}"})
         */
        fun getDestroyLifecycleJsFunName(): String {
            val param = JSONObject().putOpt("type", "beforeDestroy").putOpt("data", JS_NULL_OBJ)
            return "javascript:${INNER_JS_FUN_NAME}($param)"
        }

        // Only a successful Gson parse counts as legal. Any parse exception is logged and yields
        // false.
        fun isLegalParams(params: String): Boolean {
            var jsonElement: JsonElement? = null
            try {
                jsonElement = JsonParser.parseString(params)
            } catch (ex: Exception) {
                printLog(msg = "AppWebCommunicator isLegalParams error: " + ex.message)
            }
            return jsonElement != null
        }

        // Turns the "list" array of page element boxes into Rects. For example, left 10, top 20,
        // width 100, height 50 gives Rect(10, 20, 110, 70).
        fun parseVideoInfoData(data: JSONObject): List<Rect> {
            return runCatching {
                val jsonArray = data.getJSONArray("list")
                (0 until jsonArray.length()).map { jsonArray.optJSONObject(it) }.map {
                    Rect().apply {
                        // optInt yields 0 for a missing or non-numeric key, so such a box
                        // collapses towards its top-left corner.
                        val w = it.optInt("width")
                        val h = it.optInt("height")
                        val t = it.optInt("top")
                        val l = it.optInt("left")
                        set(l, t, l + w, t + h)
                    }
                }
            }.onFailure {
                // Any failure, such as a missing "list" key, discards every entry and returns an
                // empty list, never a partial one.
                AppUtils.logError("AppWebCommunicator.parseVideoInfoData", it.toString())
            }.getOrNull() ?: listOf()
        }
    }

    /**
     * Returns the reply string for the page synchronously, while the callback is only queued on
     * the main thread.
     */
    fun parse(bdClientJsParams: String,
              callback: ((String, Bundle?) -> Unit)? = { _, _ -> }): String {
        printLog(msg = "AppWebCommunicator params： " + bdClientJsParams)
        var isOk = true
        try {
            /**
             * 脚本参数
             */
            val jsParams: AppWebkitParamsOfJs<JsDataParams> =
                    GsonBuilder().create().fromJson<AppWebkitParamsOfJs<JsDataParams>>(bdClientJsParams,
                            object :
                                    TypeToken<AppWebkitParamsOfJs<JsDataParams>>() {}.type)

            printLog(msg = "AppWebCommunicator in " + jsParams.type)

            // Posted before the type check, so the callback also fires for unknown types. A JSON
            // decode failure throws before this line, so that input never reaches the callback.
            mMainHandler.post {
                callback?.let {
                    it.invoke(jsParams.type, Bundle().apply {
                        printLog(msg = "AppWebCommunicator in callback data isOk? " + (jsParams.data != null))
                        // data may be null when the JSON has no "data" field, and it is stored as
                        // null in that case.
                        putParcelable(P_JS_PARAMS_DATA_KEY, jsParams.data)
                    })
                }
            }

            when (jsParams.type) {
                JS_CMD_GET_APP_INFO -> {
                    // Copies every base parameter into the reply and adds the stored user auth
                    // code under "_uauthCode". The reply has stat 1.
                    val buildAllBaseParams = BaseParamsManager.buildAllBaseParams()
                    val baseObj = JsonObject()
                    buildAllBaseParams.forEach {
                        baseObj.addProperty(it.key, it.value)
                    }
                    baseObj.addProperty("_uauthCode", UserInfoSharePreferences()
                            .getUserAuthCode())

                    return AppWebkitResponseForJs(1, baseObj).toJson()
                }
                // Known commands need no synchronous result and reply with the default OK object.
                // The work for each type is left to the callback.
                JS_CMD_PLAY_VIDEO -> {
                    isOk = true
                }
                JS_CMD_PREVIEW_IMAGE -> {
                    isOk = true
                }
                JS_CMD_CLOSE -> {
                    isOk = true
                }
                JS_CMD_SET_BROWSER_TITLE -> {
                    isOk = true
                }
                JS_CMD_OPEN_AUTHORIZATION -> {
                    isOk = true
                }
                JS_CMD_OPEN_PAGE -> {
                    isOk = true
                }
                JS_CMD_OPEN_NEWS_PAGE -> {
                    isOk = true
                }
                JS_CMD_OPEN_USER, JS_CMD_OPEN_EDIT_CLUE, JS_CMD_SCROLL_SLIDE, JS_CMD_SUBSCRIBE_CHANGE -> {
                    isOk = true
                }
                else -> isOk = false
            }
        } catch (ex: Exception) {
            printLog(msg = "AppWebCommunicator parse error: " + ex.message)
            isOk = false
        }

        // Maps the flag to {"stat":1,"data":{}} for true or {"stat":0,"data":{}} for false.
        return isOk.let {
            when (it) {
                true -> AppWebkitResponseForJs.JsDefaultOkObj
                else -> AppWebkitResponseForJs.JsDefaultErrorObj
            }
        }
    }


    /**
     * Gson fills this envelope from the page JSON. Its Parcelable form writes type and then data,
     * and the reader must keep that order.
     */
    data class AppWebkitParamsOfJs<T : Parcelable>(
            val type: String,
            val data: T?): Parcelable{
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            dest.writeParcelable(data, flags)
        }

        override fun describeContents() = 0

        /**
         * The reader restores a missing type as an empty string. The data is read back through
         * this class's class loader.
         */
        companion object CREATOR : Parcelable.Creator<AppWebkitParamsOfJs<Parcelable>> {
            override fun createFromParcel(source: Parcel) = AppWebkitParamsOfJs(
                    source.readString().orEmpty(),
                    source.readParcelable<Parcelable>(AppWebkitParamsOfJs::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<AppWebkitParamsOfJs<Parcelable>>(size)
        }
    }

    /**
     * Reply envelope. stat 1 means success and 0 means error, and data is serialised as a nested
     * JSON object.
     */
    data class AppWebkitResponseForJs(val stat: Int,
                                      val data: JsonObject) {
        fun toJson(): String = GsonBuilder().create().toJson(this).also {
            printLog(msg = "AppWebCommunicator WebReturnedValue toJson: $it")
        }

        companion object {
            /**
             * Each default is serialised once, when the companion is first used, and the same
             * string is then reused for every reply.
             */
            val JsDefaultOkObj = AppWebkitResponseForJs(1, JsonObject()).toJson()
            val JsDefaultErrorObj = AppWebkitResponseForJs(0, JsonObject()).toJson()
        }
    }

    /**
     * Union of the fields that the various commands send. Any field a command does not use stays
     * null after Gson decoding.
     */
    data class JsDataParams(val refUrl: String?,
                            val cbName: String?,
                            @JsonAdapter(JsonObjToStringAdapter::class)
                            val cbParam: String?,
                            val title: String?,
                            val url: String?,
                            @JsonAdapter(OpenInfoJsonAdapter::class) val openParams: OpenInfoModel?,
                            val width: String?,
                            val height: String?,
                            val top: String?,
                            val left: String?,

                            val jsAuthorObj: JsAuthorObj,

                            val videoInfo: VideoInfoModel,
                            val uid: String?,
                            val type: String?,
                            val disableVertically: Boolean?,//是否禁止纵向滚动
                            val disableHorizontally: Boolean?,//是否禁止横向滚动
                            ) : Parcelable {
        /**
         * Field order here must match createFromParcel exactly: five strings, openParams, four
         * strings, the author, the video info, uid, type, then the two flags.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            listOf(refUrl, cbName, cbParam, title, url).forEach { dest.writeString(it) }
            dest.writeParcelable(openParams, flags)
            listOf(width, height, top, left).forEach { dest.writeString(it) }
            dest.writeParcelable(jsAuthorObj, flags)
            dest.writeParcelable(videoInfo, flags)
            dest.writeString(uid)
            dest.writeString(type)
            // writeValue is used because it can record a null Boolean, which readValue restores as
            // null.
            dest.writeValue(disableVertically)
            dest.writeValue(disableHorizontally)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<JsDataParams> {
            override fun createFromParcel(source: Parcel): JsDataParams {
                val loader = JsDataParams::class.java.classLoader
                return JsDataParams(
                        source.readString(), source.readString(), source.readString(),
                        source.readString(), source.readString(),
                        source.readParcelable(loader),
                        source.readString(), source.readString(), source.readString(), source.readString(),
                        source.readParcelable<JsAuthorObj>(loader)!!,
                        source.readParcelable<VideoInfoModel>(loader)!!,
                        source.readString(), source.readString(),
                        source.readValue(loader) as Boolean?,
                        source.readValue(loader) as Boolean?)
            }

            override fun newArray(size: Int) = arrayOfNulls<JsDataParams>(size)
        }

        /**
         * Builds the URL that answers the page's callback cbName with two arguments: the page's
         * own cbParam and a result object.
         */
        fun getCallJsName(authorizedModel: AuthorizedModel): String {

            val authData = GsonBuilder().create()
                    .toJson(authorizedModel, object : TypeToken<AuthorizedModel>() {}.type)
            val respJson = JSONObject()
            try {
                // authData is put as a string, so "data" reaches the page as quoted JSON text, not
                // as a nested object.
                respJson.put("stat", 1)
                       .putOpt("data", authData)
            } catch (ignore: Exception) {
            }
            // Falls back to an empty object when cbParam is null or fails to parse. For example,
            // cbName "onAuth" with cbParam {"a":1} gives
            // javascript:onAuth({"a":1},{"stat":1,"data":"..."}).
            val cbParams = cbParam?.takeIf { AppWebCommunicator.isLegalParams(it) } ?: JS_NULL_OBJ
            return "javascript:$cbName($cbParams,$respJson)".also {
                printLog(msg = "AppWebCommunicator getCallJsName $it")
            }
        }
    }

    /**
     * The JSON key "author_pic" maps to authorPic. Parcel order is authorPic and then name, and
     * the reader follows that order.
     */
    data class JsAuthorObj(@SerializedName("author_pic") val authorPic: String?,
                           val name: String?): Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(authorPic)
            dest.writeString(name)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<JsAuthorObj> {
            override fun createFromParcel(source: Parcel) = JsAuthorObj(source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<JsAuthorObj>(size)
        }
    }

}
