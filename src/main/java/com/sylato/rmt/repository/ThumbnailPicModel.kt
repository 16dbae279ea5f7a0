/*
 * Carries picture data parsed by Gson that can be passed along as a Parcelable. It also works out
 * from these fields whether the picture is a GIF, and turns the size strings into integers.
 * Reading from and writing to the Parcel both follow the constructor's seven-field order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil

import com.google.gson.annotations.SerializedName

data class ThumbnailPicModel(
    val type: String?,
    val url: String?,
    val w: String?,
    val h: String?,
    @SerializedName("cover_url")
    val coverUrl: String?,
    @SerializedName("m_url")
    val minUrl: String? = null,
    @SerializedName("gif_url")
    val gifUrl: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ThumbnailPicModel> {
        override fun createFromParcel(parcel: Parcel): ThumbnailPicModel {
            return ThumbnailPicModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ThumbnailPicModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(url)
        dest.writeString(w)
        dest.writeString(h)
        dest.writeString(coverUrl)
        dest.writeString(minUrl)
        dest.writeString(gifUrl)
    }

    private fun isGifByType(): Boolean {
        return type?.equals("gif", true) ?: false
    }

    private fun hasGifUrl(): Boolean {
        return URLUtil.isNetworkUrl(gifUrl) && gifUrl?.endsWith("gif", true) ?: false
    }

    val isGif: Boolean
        get() = isGifByType() || hasGifUrl()

    /**
     * Gives -1 when w is null or not a plain integer, such as "12px", so callers must handle -1
     * rather than a real size.
     */
    val picWith: Int
        get() = w?.toIntOrNull() ?: -1

    val picHeight: Int
        get() = h?.toIntOrNull() ?: -1
}
