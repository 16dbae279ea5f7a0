/*
 * Carries a media item's width, height, url and picture url, all nullable strings, through an
 * Android Parcel. They are written in that fixed order and read back in the same order by
 * createFromParcel.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Model for a media item: size, url and picture url
 */
data class MediaModel(@SerializedName("w") val width: String?,
                      @SerializedName("h") val height: String?,
                      val url: String?,
                      @SerializedName("pic_url") val picUrl: String?)
    : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(width)
        parcel.writeString(height)
        parcel.writeString(url)
        parcel.writeString(picUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaModel> {
        override fun newArray(size: Int): Array<MediaModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): MediaModel {
            return MediaModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }
    }
}
