/*
 * Holds the live comment settings that Gson fills from the JSON keys named in @SerializedName, and
 * turns two of those strings into ready-to-use values. The class moves between Android components
 * as a Parcelable. writeToParcel writes the five strings in constructor order, and CREATOR reads
 * them back in that same order, so the two must change together.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveCommentConfigModel(
    @SerializedName("api_url")
    val apiUrl: String?,
    @SerializedName("comment_url")
    val commentUrl: String?,
    @SerializedName("msg_refresh_time")
    val msgRefreshTime: String?,
    @SerializedName("msg_style")
    val msgStyle: String?,
    @SerializedName("show_input")
    val supportSendCommentFlag: String?
) : Parcelable {

    /**
     * Only the exact string "N" turns sending off; null, empty, lowercase "n" or any other value
     * returns true.
     */
    fun isSupportSendComment(): Boolean {
        return supportSendCommentFlag != "N"
    }

    // Falls back to 60 when the refresh time is missing or not a number
    fun getCommentPollingInterval(): Int {
        // Example: "15" gives 15, while "15s" or null gives 60; "-5" parses and comes back as -5.
        return msgRefreshTime?.toIntOrNull() ?: 60
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null strings round-trip as null, and the write order must match the argument order used in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(apiUrl)
            writeString(commentUrl)
            writeString(msgRefreshTime)
            writeString(msgStyle)
            writeString(supportSendCommentFlag)
        }
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<LiveCommentConfigModel> {
        override fun createFromParcel(parcel: Parcel): LiveCommentConfigModel {
            return LiveCommentConfigModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LiveCommentConfigModel?> {
            return arrayOfNulls(size)
        }
    }
}
