/*
 * Holds image fields that Gson reads from the keys img_url, img_width and img_height, and makes
 * them Parcelable. Width and height stay strings, and nothing here parses them.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TitleBarModel(
    @SerializedName("img_url")
    val imgUrl: String?,

    @SerializedName("img_width")
    val imgWidth: String?,

    @SerializedName("img_height")
    val imgHeight: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeString(imgWidth)
        parcel.writeString(imgHeight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TitleBarModel> {
        /**
         * Must read in writeToParcel's order, which is imgUrl, then imgWidth, then imgHeight.
         */
        override fun createFromParcel(parcel: Parcel): TitleBarModel {
            return TitleBarModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<TitleBarModel?> {
            return arrayOfNulls(size)
        }
    }
}
