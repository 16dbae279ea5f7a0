/*
 * Holds an app id, API host and app name, read from JSON under Gson's SerializedName keys, and
 * passes them between Android components as a Parcelable. writeToParcel and createFromParcel must
 * keep the same three-string order, because the reader takes the values by position.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppConfigModel(
    @SerializedName("app_id") var appId: String?,
    @SerializedName("api_host") var apiHost: String?,
    @SerializedName("app_name") var apiName: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.apply {
            writeString(appId)
            writeString(apiHost)
            writeString(apiName)
        }


    }
    companion object CREATOR : Parcelable.Creator<AppConfigModel> {

        override fun createFromParcel(parcel: Parcel): AppConfigModel {
            return AppConfigModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppConfigModel?> {
            return arrayOfNulls(size)
        }


    }


}
