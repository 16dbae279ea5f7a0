/*
 * Models a push message whose open_info object is parsed by OpenInfoJsonAdapter. typeToken gets
 * the raw class of BaiduPushMsgModel from an anonymous TypeToken.
 */
package com.sylato.rmt.repository

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class BaiduPushMsgModel(
    @JsonAdapter(OpenInfoJsonAdapter::class)
    @SerializedName("open_info")
    val openInfo: OpenInfoModel? = null,
    val statClickUrl: String? = null
    ) {

    companion object {

        val typeToken: Class<in BaiduPushMsgModel> = (object : TypeToken<BaiduPushMsgModel>() {
        }).rawType
    }
}
