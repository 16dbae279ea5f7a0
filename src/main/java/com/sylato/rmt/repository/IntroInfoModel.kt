/*
 * Holds the text and image settings of an intro screen, read from JSON by Gson and passed between
 * Android components as a Parcelable. Every field is a nullable String, so writeToParcel and
 * CREATOR.createFromParcel move thirteen strings through the parcel in one fixed order. The
 * constructor parameters, the writes and the positional reads must keep that same order, or values
 * land in the wrong fields.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so the JSON or a caller may leave any of them out; under Gson's
 * default naming, fields without SerializedName use the property name as their JSON key.
 */
data class IntroInfoModel(
    /**
     * LOGO
     */
    val logo: String? = null,
    /**
     * 标题
     */
    val title: String? = null,
    /**
     * 简介
     */
    val introduction: String? = null,
    /**
     * 背景
     */
    val background: String? = null,
    @SerializedName("is_promotion_back")
    /**
     * 是否是推广背景
     */
    val isPromotionBack: String? = null,
    @SerializedName("background_hw")
    /**
     * 背景宽高
     */
    val backgroundHw: String? = null,
    @SerializedName("join_btn_txt")
    /**
     * 关注按钮文案
     */
    val joinBtnTxt: String? = null,
    @SerializedName("quit_btn_txt")
    /**
     * 取消关注按钮文案
     */
    val quitBtnTxt: String? = null,
    @SerializedName("quit_affirmance_btn_txt")
    /**
     * 取消关注确认按钮文案
     */
    val quitAffirmanceBtnTxt: String? = null,
    @SerializedName("quit_cancel_btn_txt")
    /**
     * 取消关注取消按钮文案
     */
    val quitCancelBtnTxt: String? = null,
    @SerializedName("join_toast_txt")
    /**
     * 关注成功toast文案
     */
    val joinToastTxt: String? = null,
    @SerializedName("quit_toast_txt")
    /**
     * 取消关注成功toast文案
     */
    val quitToastTxt: String? = null,
    @SerializedName("has_not_data_txt")
    /**
     * 暂无数据文案
     */
    val hasNotDataTxt: String? = null,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes every field in constructor order; a null string is written as null and comes back as
     * null from readString.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(logo)
            writeString(title)
            writeString(introduction)
            writeString(background)
            writeString(isPromotionBack)
            writeString(backgroundHw)
            writeString(joinBtnTxt)
            writeString(quitBtnTxt)
            writeString(quitAffirmanceBtnTxt)
            writeString(quitCancelBtnTxt)
            writeString(joinToastTxt)
            writeString(quitToastTxt)
            writeString(hasNotDataTxt)
        }
    }

    companion object CREATOR : Parcelable.Creator<IntroInfoModel> {
        override fun createFromParcel(parcel: Parcel): IntroInfoModel {
            // The arguments are positional: the first readString fills logo and the thirteenth
            // fills hasNotDataTxt, mirroring the write order above.
            return IntroInfoModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IntroInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
