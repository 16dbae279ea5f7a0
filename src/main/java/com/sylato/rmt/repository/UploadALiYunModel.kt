/*
 * Holds upload credentials and storage location fields parsed from JSON by Gson, and lets the
 * object pass between Android components as a Parcelable. Annotated properties take their
 * snake_case keys, and expiration uses its own name. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, since a parcel stores values by position, not by name.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadALiYunModel(
        @SerializedName("accesskey_id")
        val accessKeyId: String?,
        @SerializedName("accesskey_secret")
        val accessKeySecret: String?,
        val expiration: String?,
        @SerializedName("security_token")
        val securityToken: String?,
        @SerializedName("bucket_name")
        val bucketName: String?,
        @SerializedName("endpoint")
        val endpoint: String?,
        @SerializedName("endpoint_dir")
        val endpointDir: String?,
        @SerializedName("base_url")
        val baseUrl: String?,
        @SerializedName("info_url")
        val infoUrl: String?
) : Parcelable {
    /**
     * Writes the nine nullable strings in constructor order; writeString accepts null, so missing
     * values round-trip as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessKeyId)
        parcel.writeString(accessKeySecret)
        parcel.writeString(expiration)
        parcel.writeString(securityToken)
        parcel.writeString(bucketName)
        parcel.writeString(endpoint)
        parcel.writeString(endpointDir)
        parcel.writeString(baseUrl)
        parcel.writeString(infoUrl)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadALiYunModel> {
        /**
         * Reads back by position: the first readString becomes accessKeyId and the ninth becomes
         * infoUrl, matching writeToParcel exactly. Adding or reordering a field on one side only
         * shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): UploadALiYunModel {
            return UploadALiYunModel(
                    parcel.readString(),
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

        /**
         * Only allocates an array of empty slots for the platform to fill.
         */
        override fun newArray(size: Int): Array<UploadALiYunModel?> {
            return arrayOfNulls(size)
        }
    }
}
