/*
 * Describes an app update read from JSON, keeps it Parcelable, and derives two force flags and a
 * local APK file name from its fields. Both force flags count any value other than "N" in any
 * case, including null, as forced. The Parcel reads and writes follow the constructor's nine-field
 * order, so a new field must be added in all three places.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.sylato.rmt.utils.MD5Utils

data class UpdateAppDataModel(
    @SerializedName("skey")
    val sKey: String?,
    val version: String?,
    @SerializedName("notice_txt")
    val noticeTxt: String?,
    val url: String?,
    val title: String?,
    val description: String?,
    @SerializedName("force_notice")
    val forceNotice: String?,
    @SerializedName("force_update")
    val forceUpdate: String?,
    @SerializedName("file_md5")
    val fileMd5: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sKey)
        parcel.writeString(version)
        parcel.writeString(noticeTxt)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(forceNotice)
        parcel.writeString(forceUpdate)
        parcel.writeString(fileMd5)
    }

    companion object CREATOR : Parcelable.Creator<UpdateAppDataModel> {
        /**
         * Nine reads in the order sKey, version, noticeTxt, url, title, description, forceNotice,
         * forceUpdate, fileMd5, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): UpdateAppDataModel {
            return UpdateAppDataModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<UpdateAppDataModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 是否强制提示
     */
    val isForceNotice: Boolean
        get() = !"N".equals(forceNotice, true)

    /**
     * 是否强制下载更新
     */
    val isForceUpdate: Boolean
        get() = !"N".equals(forceUpdate, true)

    /**
     * Builds "V_<MD5Utils hash of url>-<version>.apk". A null version shows up as the text "null",
     * as in "V_<hash>-null.apk", while version "2.1" gives "V_<hash>-2.1.apk".
     */
    val apkName: String
        get() = "V_${MD5Utils.encodeBy16BitMD5(url)}-${version}.apk"
}
