/*
 * Holds the live shop API endpoints and the refresh time that Gson parses from JSON through the
 * serialized names. The values pass through a Parcel as four strings, written and read in the same
 * order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveShopApiInfoModel(
    @SerializedName("api_url") val apiUrl: String?,
    @SerializedName("tips_api_url") val tipsApiUrl: String?,
    @SerializedName("stat_click_url") val statClickUrl: String?,
    @SerializedName("refresh_time") val refreshTime: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LiveShopApiInfoModel> {
        override fun createFromParcel(parcel: Parcel): LiveShopApiInfoModel {
            return LiveShopApiInfoModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LiveShopApiInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This order must match the four readString calls in createFromParcel, or fields swap on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiUrl)
        parcel.writeString(tipsApiUrl)
        parcel.writeString(statClickUrl)
        parcel.writeString(refreshTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parses refreshTime as an integer; null or non-numeric text such as "5s" gives 60, while "30"
     * gives 30.
     */
    fun getPollingInterval(): Int {
        return refreshTime?.toIntOrNull() ?: 60
    }
}
