/*
 * Wraps the pk of the selected video, read from the JSON key "pk", so it can pass between Android
 * components in a Parcel as one nullable string.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayInfoModel(
        @SerializedName("pk")
        val selectedVideoPk: String?
) : Parcelable {

    /**
     * The single string written here is the one createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedVideoPk)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayInfoModel> {
        override fun createFromParcel(parcel: Parcel): PlayInfoModel {
            return PlayInfoModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<PlayInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
