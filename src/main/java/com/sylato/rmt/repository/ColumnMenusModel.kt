/*
 * Holds a column menu block that Gson fills from JSON keys such as show_type and titlebar, and
 * passes it between Android components as a Parcelable. writeToParcel and createFromParcel must
 * use the same field order: showType, titleBar, list, height. Each nullable nested value is
 * preceded by an int flag, 0 for null and 1 for present.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ColumnMenusModel(
    @SerializedName("show_type")
    val showType: String?,
    @SerializedName("titlebar")
    var titleBar: TitleBarModel? = null,
    val list: ArrayList<ColumnMenuModel>?,
    val height: String,
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ColumnMenusModel> {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order.
            // For example, a list of two menus arrives as 1, then 2, then two menu payloads.
            override fun createFromParcel(parcel: Parcel) = ColumnMenusModel(
                parcel.readString(), if (parcel.readInt() == 0) null else TitleBarModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<ColumnMenuModel>().apply { for (i in 0 until parcel.readInt()) add(ColumnMenuModel.CREATOR.createFromParcel(parcel)) },
                parcel.readString()!!,
            )
            override fun newArray(size: Int) = arrayOfNulls<ColumnMenusModel?>(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showType)
        if(titleBar == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            titleBar!!.writeToParcel(parcel, flags)
        }
        if(list == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for(p in list) p.writeToParcel(parcel, flags)
        }
        parcel.writeString(height)
    }
}
