/*
 * Carries header styling parsed by Gson, mapping bgcolor and status_bar_style onto two string
 * fields, plus an optional TitleBarModel. writeToParcel writes the two strings, then a 0/1
 * presence int and, when the banner is set, the banner's own fields. The parcel constructor reads
 * them back in that same order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HeaderStyleModel(
    @SerializedName("bgcolor") val bgColor: String?,
    @SerializedName("status_bar_style") val statusBarStyle: String?,
    val banner: TitleBarModel?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().run {
            // A 0 flag means banner was null when written, and no TitleBarModel body follows.
            if (this == 0) {
                null
            } else {
                TitleBarModel.CREATOR.createFromParcel(parcel)
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgColor)
        parcel.writeString(statusBarStyle)
        banner.run {
            if (banner == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                banner.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderStyleModel> {
        override fun createFromParcel(parcel: Parcel): HeaderStyleModel {
            return com.sylato.rmt.repository.HeaderStyleModel(parcel)
        }

        override fun newArray(size: Int): Array<HeaderStyleModel?> {
            return arrayOfNulls(size)
        }
    }
}
