/*
 * Holds one audio item's string fields, which Gson fills from JSON (the duration comes from the
 * audio_duration key), and passes them between Android components as a Parcelable. writeToParcel
 * and createFromParcel must keep the same five-field order, because a Parcel is read back by
 * position.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 音频信息
 */
data class AudioInfoModel(
    val pk: String?,
    val title: String?,
    val url: String?,
    @SerializedName("audio_duration")
    val audioDuration: String?,
    val type: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pk)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(audioDuration)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<AudioInfoModel> {
        override fun createFromParcel(parcel: Parcel): AudioInfoModel {
            // Reads the strings in the order writeToParcel wrote them: pk, title, url,
            // audioDuration, type.
            return AudioInfoModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AudioInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
