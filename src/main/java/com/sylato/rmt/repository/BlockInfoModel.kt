/*
 * Holds one subscription entry parsed from JSON by Gson, with snake_case keys mapped through
 * SerializedName, and carries it across Android Parcel boundaries. writeToParcel and
 * CREATOR.createFromParcel form a pair that must stay in step.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**订阅信息*/
data class BlockInfoModel(
    //订阅ID
    @SerializedName("block_id") val blockId: String?,
    //订阅标题
    val title: String?,
    //订阅图标
    val pic: String?,
    @SerializedName("block_api") val blockApi: String?,
    //副标题
    val desc: String?,
    //订阅地址
    @SerializedName("subscribe_url") val subscribeUrl: String?,
    //取消订阅地址
    @SerializedName("unsubscribe_url") val unsubscribeUrl: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BlockInfoModel> {
        override fun createFromParcel(parcel: Parcel): BlockInfoModel {
            // Constructor arguments are positional, so these seven reads must follow the exact
            // write order in writeToParcel; readString gives back null wherever null was written.
            return BlockInfoModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BlockInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(blockId)
        parcel.writeString(title)
        parcel.writeString(pic)
        parcel.writeString(blockApi)
        parcel.writeString(desc)
        parcel.writeString(subscribeUrl)
        parcel.writeString(unsubscribeUrl)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
