/*
 * Describes the video of a live item, read by Gson from JSON and passed between Android components
 * as a Parcelable. The six string fields travel first, in constructor order. The optional cover
 * follows as a marker int and then, when present, the MediaModel's own parcel data.
 * createFromParcel must read everything in exactly this order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveVideoModel(val url: String?,
                          val type: String?,
                          @SerializedName("announce_url") val announceUrl: String?,
                          @SerializedName("announce_type") val announceType: String?,
                          @SerializedName("video_showtype") val videoShowType: String?,
                          @SerializedName("video_filltype") val videoResizeMode: String?,
                          @SerializedName("cover_media") val videoCover: MediaModel?) : Parcelable {

    /**
     * Only the exact, case-sensitive value "V" counts as vertical, so null and "v" both give
     * false.
     */
    fun isVerticalLive(): Boolean {
        return "V".equals(videoShowType)
    }

    /**
     * Zoom is the default: any value other than "2", including null, returns true.
     */
    fun isResizeZoomMode(): Boolean {
        return !"2".equals(videoResizeMode)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(type)
        parcel.writeString(announceUrl)
        parcel.writeString(announceType)
        parcel.writeString(videoShowType)
        parcel.writeString(videoResizeMode)
        // a leading 0 marks a missing cover, 1 a cover that follows
        if (videoCover != null) {
            parcel.writeInt(1)
            videoCover.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveVideoModel> {
        override fun createFromParcel(parcel: Parcel): LiveVideoModel {
            return LiveVideoModel(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt().let {
                    when (it) {
                        0 -> null
                        else -> MediaModel.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LiveVideoModel?> {
            return arrayOfNulls(size)
        }
    }
}
