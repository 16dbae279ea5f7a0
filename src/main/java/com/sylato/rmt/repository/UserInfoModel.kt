/*
 * Holds a user's profile and login token, read from JSON by Gson and moved between components as a
 * Parcelable. Only snsLogin is renamed, taken from the "sns_login" key. Every property defaults to
 * null, so the model can be built with any subset of values.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 用户信息数据模型
 *
 **/
data class UserInfoModel(
        val uid: String? = null,
        val icon: String? = null,
        val username: String? = null,
        val token: String? = null,
        val email: String? = null,
        val mobile: String? = null,
        val sex: String? = null,
        @SerializedName("sns_login") val snsLogin: String? = null
) : Parcelable {
    /**
     * Writes eight strings in declaration order; a null property is written as null and reads back
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(icon)
        parcel.writeString(username)
        parcel.writeString(token)
        parcel.writeString(email)
        parcel.writeString(mobile)
        parcel.writeString(sex)
        parcel.writeString(snsLogin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfoModel> {
        /**
         * Arguments are passed by position, so the n-th readString fills the n-th constructor
         * parameter. This mirrors writeToParcel and breaks silently if either side is reordered.
         */
        override fun createFromParcel(parcel: Parcel): UserInfoModel {
            return UserInfoModel(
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
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<UserInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
