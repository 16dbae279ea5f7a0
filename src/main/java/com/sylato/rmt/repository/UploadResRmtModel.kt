/*
 * Carries an app id, access token and host from the "rmt-res" part of the precondition response.
 * UploadPreConditionModel writes this data inline, so the order used here is also read in the
 * middle of that parcel.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadResRmtModel(
        @SerializedName("appid")
        val appId: String?,
        @SerializedName("access_token")
        val accessToken: String?,
        val host: String?
) : Parcelable {
    /**
     * Three strings in constructor order; createFromParcel must read them in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(accessToken)
        parcel.writeString(host)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadResRmtModel> {
        /**
         * Reads appId, accessToken and host by position, using exactly three strings so the
         * enclosing reader lands on the flag that follows.
         */
        override fun createFromParcel(parcel: Parcel): UploadResRmtModel {
            return UploadResRmtModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UploadResRmtModel?> {
            return arrayOfNulls(size)
        }
    }
}
