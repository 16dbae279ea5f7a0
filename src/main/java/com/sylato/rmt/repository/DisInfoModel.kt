package com.sylato.rmt.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default, so a missing JSON key simply stays null.
 */
@Parcelize
data class DisInfoModel(
    /**
     * 身份标识
     * **/
    @SerializedName("dis_id")
    val disId: String? = null,
    /**身份标题**/
    val title: String? = null,
    /**身份icon**/
    val pic: String? = null,
    @SerializedName("dis_api")
    val disApi: String? = null

) : Parcelable
