/*
 * Describes a carousel block from JSON: display type, scroll interval, an optional title bar and a
 * list of gallery items, and parcels them together with their nested models. Each nullable nested
 * value is written as an int flag (0 absent, 1 present) before its data, and the list writes its
 * size before the items, so writeToParcel and createFromParcel must keep the same sequence.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CarouselModel(
    @SerializedName("show_type") val showType: String?,
    val interval: String?,//单个滚动间隔，支持小数
    @SerializedName("titlebar") val titleBar: TitleBarModel?,
    val position: String?,
    val weight: String?,
    val list: ArrayList<GalleryModel>?
) : Parcelable {
    /** 滚动间隔换算为毫秒 */
    fun getLongInterval(): Long? {
        // Parses the seconds string as a float and truncates to whole milliseconds, e.g. "1.5"
        // gives 1500 and "0.0015" gives 1; a null or non-numeric value gives null.
        return interval?.toFloatOrNull()?.let { (it * 1000).toLong() }
    }

    companion object CREATOR : Parcelable.Creator<CarouselModel> {
        override fun createFromParcel(parcel: Parcel): CarouselModel {
            return CarouselModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { TitleBarModel.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // Size comes right after the presence flag; it presizes the list and sets how
                    // many items are read.
                    val size = parcel.readInt()
                    ArrayList<GalleryModel>(size).apply {
                        repeat(size) { add(GalleryModel.CREATOR.createFromParcel(parcel)) }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<CarouselModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showType)
        parcel.writeString(interval)
        if (titleBar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            titleBar.writeToParcel(parcel, flags)
        }
        parcel.writeString(position)
        parcel.writeString(weight)
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
