/*
 * Carries a set of nullable URL strings and an ordering value, read by Gson from the JSON keys
 * named in the annotations, across Android Parcel boundaries. writeToParcel and CREATOR must use
 * the same field order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiInfoModel(
    @SerializedName("comment_reply_url")
    val commentReplyUrl: String?,
    @SerializedName("like_reply_url")
    val likeReplyUrl: String?,
    @SerializedName("unlike_reply_url")
    val unlikeReplyUrl: String?,
    @SerializedName("report_url")
    val reportUrl: String?,
    @SerializedName("del_comment_url")
    val deleteCommentUrl: String?,
    @SerializedName("pre_url")
    val preUrl: String?,
    @SerializedName("next_url")
    val nextUrl: String?,
    @SerializedName("show_order_type")
    val showOrderType: String?
) : Parcelable {

    /**
     * Falls back to DESC_FLAG only when show_order_type is null. Any non-null value passes through
     * unchanged, even one that is neither ASC_FLAG nor DESC_FLAG: null gives "desc", while "asc"
     * stays "asc".
     */
    val listOrderFlag: String
        get() = showOrderType ?: DEFAULT_ORDER_FLAG

    /**
     * Writes all eight fields in constructor order because createFromParcel reads them back by
     * position, so adding or reordering a property needs the same change in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(commentReplyUrl)
        dest.writeString(likeReplyUrl)
        dest.writeString(unlikeReplyUrl)
        dest.writeString(reportUrl)
        dest.writeString(deleteCommentUrl)
        dest.writeString(preUrl)
        dest.writeString(nextUrl)
        dest.writeString(showOrderType)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val ASC_FLAG = "asc"

        const val DESC_FLAG = "desc"

        private const val DEFAULT_ORDER_FLAG = DESC_FLAG

        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiInfoModel> {
            override fun createFromParcel(source: Parcel): ApiInfoModel {
                // The eight reads match the eight writes one for one; a null string written comes
                // back as null.
                return ApiInfoModel(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<ApiInfoModel?> = arrayOfNulls(size)
        }
    }

}
