/*
 * Represents a column menu entry with its icon size and URL, whose open_info JSON is turned into
 * an OpenInfoModel by a dedicated Gson adapter. Five strings are parcelled in order, then an int
 * flag and, when present, the nested model's own parcel data.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**专栏详情*/
data class ColumnMenuModel(
    val pk: String?,
    val title: String?,
    @SerializedName("icon_width") val iconWidth: String?,
    @SerializedName("icon_height") val iconHeight: String?,
    @SerializedName("icon_url") val icon: String?,
    //详情信息
    @JsonAdapter(OpenInfoJsonAdapter::class)
    @SerializedName("open_info") val openInfoModel: OpenInfoModel?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ColumnMenuModel> {
        override fun createFromParcel(parcel: Parcel): ColumnMenuModel {
            return ColumnMenuModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.takeIf { it.readInt() != 0 }?.run { OpenInfoModel.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<ColumnMenuModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pk)
        parcel.writeString(title)
        parcel.writeString(iconWidth)
        parcel.writeString(iconHeight)
        parcel.writeString(icon)
        // The 0/1 flag has to come before the nested data to match how the read side consumes it.
        if (openInfoModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            openInfoModel.writeToParcel(parcel, flags)
        }
    }
}
