/*
 * Carries the description of one live tab, filled by Gson from the JSON keys named in the
 * SerializedName annotations, and passes it between Android components as a Parcelable. Every
 * field is a nullable string, so writeToParcel and createFromParcel move eight strings in the same
 * fixed order. Changing the order on only one side would shift values into the wrong fields. The
 * refresh interval stays a string and becomes a number only when asked for.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveTabModel(@SerializedName("name") val name: String?,
                        @SerializedName("type") val type: String?,
                        @SerializedName("web_url") val webUrl: String?,
                        @SerializedName("api_url") val apiUrl: String?,
                        @SerializedName("comment_url") val commentUrl: String?,
                        @SerializedName("msg_refresh_time") val msgRefreshTime: String?,
                        @SerializedName("msg_style") val msgStyle: String?,
                        @SerializedName("show_input") val supportSendCommentFlag: String?) :
    Parcelable {

    /**
     * Parses the refresh value as a whole number: "5" gives 5, while null, "" or "5s" give null.
     */
    fun getDetailRefreshSecond(): Int? {
        return if (msgRefreshTime != null) msgRefreshTime.toIntOrNull() else null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(webUrl)
        parcel.writeString(apiUrl)
        parcel.writeString(commentUrl)
        parcel.writeString(msgRefreshTime)
        parcel.writeString(msgStyle)
        parcel.writeString(supportSendCommentFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveTabModel> {
        override fun createFromParcel(parcel: Parcel): LiveTabModel {
            return LiveTabModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LiveTabModel?> {
            return arrayOfNulls(size)
        }
    }
}
