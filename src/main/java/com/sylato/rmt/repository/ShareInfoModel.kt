/*
 * Groups a statistics URL with two optional share payloads and makes the set Parcelable. Each
 * payload is preceded by an int flag, 0 for null and 1 for present, and the creator reads that
 * flag to choose between ShareInfoItemModel.CREATOR and null.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareInfoModel(
    @SerializedName("stat_url")
    val statUrl: String?,                   //  分享上报统计地址
    @SerializedName("default_share")
    val defaultShare: ShareInfoItemModel?,//  分享参数
    @SerializedName("circle_share")
    val circleShare: ShareInfoItemModel?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareInfoModel> {
            override fun createFromParcel(parcel: Parcel) =
                ShareInfoModel(
                    statUrl = parcel.readString(),
                    defaultShare = if (parcel.readInt() == 0) null
                    else ShareInfoItemModel.CREATOR.createFromParcel(parcel),
                    circleShare = if (parcel.readInt() == 0) null
                    else ShareInfoItemModel.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int) = arrayOfNulls<ShareInfoModel>(size)
        }

        const val EVENT_ID_SYSTEM = "ShareToSystem"
        const val EVENT_ID_WECHAT = "ShareToWeChat"
        const val EVENT_ID_WECHAT_MOMENT = "ShareToMoment"
        const val EVENT_ID_WEIBO = "ShareToWeibo"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(statUrl)
        // Each flag must precede its item's bytes and be written for both fields, or the reader
        // misaligns.
        if (defaultShare == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            defaultShare.writeToParcel(dest, flags)
        }
        if (circleShare == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            circleShare.writeToParcel(dest, flags)
        }
    }
}
