/*
 * Holds the live emoji configuration that Gson reads from JSON through the serialized names, and
 * derives typed values from its raw strings. The object can also pass through a Parcel.
 * writeToParcel and CREATOR must keep the same field order: three strings, then a string list,
 * then one more string.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveEmojiConfigModel(
    @SerializedName("close") val isEmojiVisibilityFlag: String?,
    @SerializedName("heartbeat_time") val heartBeatTime: String?,
    @SerializedName("ws_url") val webSocketUrl: String?,
    val limitation: ArrayList<String>?,
    @SerializedName("emoji_api") val emojiApi: String?,
) : Parcelable {

    /**
     * True only for the exact string "Y"; null, "N" or lowercase "y" all give false.
     */
    val isClose: Boolean
        get() = isEmojiVisibilityFlag == "Y"

    /**
     * Parses heartBeatTime as an integer and falls back to 20 * 1000 when it is missing or not
     * numeric, so "15" gives 15 but null or "abc" gives 20000.
     */
    val heartBeatIntervalSecond: Int
        get() = heartBeatTime?.toIntOrNull() ?: 20 * 1000

    // Entries that are not valid integers are skipped
    val limitationIntArray: Array<Int>?
        get() = limitation?.mapNotNull {
            // For ["3", "x", "5"] this yields [3, 5]; a null list stays null rather than becoming
            // empty.
            it.toIntOrNull()
        }?.toTypedArray()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isEmojiVisibilityFlag)
        parcel.writeString(heartBeatTime)
        parcel.writeString(webSocketUrl)
        // Written as a list so that createFromParcel can rebuild it with createStringArrayList in
        // the fourth position.
        parcel.writeStringList(limitation)
        parcel.writeString(emojiApi)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveEmojiConfigModel> {
        override fun createFromParcel(parcel: Parcel): LiveEmojiConfigModel {
            return LiveEmojiConfigModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LiveEmojiConfigModel?> {
            return arrayOfNulls(size)
        }
    }

}
