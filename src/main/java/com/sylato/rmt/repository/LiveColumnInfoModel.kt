/*
 * Describes a live column by id, name, icon and open info, read from JSON by Gson and moved
 * through Android parcels. The three strings go first, then a 0 or 1 flag and, when present, the
 * OpenInfoModel written by its own writeToParcel; createFromParcel reads them back in that same
 * order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Only openInfo is parsed through OpenInfoJsonAdapter instead of Gson's default field mapping, so
 * that adapter decides which JSON shape it accepts.
 */
data class LiveColumnInfoModel(
    @SerializedName("column_id")
    val columnId: String?,
    val name: String?,
    val icon: String?,
    @SerializedName("open_info")
    @JsonAdapter(OpenInfoJsonAdapter::class)
    val openInfo: OpenInfoModel?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(columnId)
            writeString(name)
            writeString(icon)
            if (openInfo == null) writeInt(0) else {
                writeInt(1)
                openInfo.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveColumnInfoModel> {
        override fun createFromParcel(parcel: Parcel): LiveColumnInfoModel {
            return LiveColumnInfoModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else OpenInfoModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LiveColumnInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
