/*
 * Carries a user's login data, including an SNS login flag, token, auth code and step code, and
 * maps several renamed JSON keys through Gson. It is parcelled as ten strings in a fixed order,
 * and isNeedBindPhone reads stepCode to decide whether a phone number still has to be bound.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 二方登陆信息
 */
data class AuthorizedModel(
    val uid: String?,
    val icon: String?,
    val username: String?,
    val sex: String?,
    @SerializedName("sns_login")
    val snsFlag: String?,
    val mobile: String?,
    @SerializedName("utoken")
    val uToken: String?,
    @SerializedName("uauthCode")
    val userAuthCode: String?,
    val desc: String?,
    @SerializedName("step_code")
    val stepCode: String?
) : Parcelable {

    /**
     * Putting the constant first means a null stepCode gives false instead of throwing, and only
     * the exact string "1" gives true.
     */
    fun isNeedBindPhone() = "1" == stepCode

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(icon)
        parcel.writeString(username)
        parcel.writeString(sex)
        parcel.writeString(snsFlag)
        parcel.writeString(mobile)
        parcel.writeString(uToken)
        parcel.writeString(userAuthCode)
        parcel.writeString(desc)
        parcel.writeString(stepCode)
    }

    companion object CREATOR : Parcelable.Creator<AuthorizedModel> {
        /**
         * These are named codes for sex values. Because CREATOR is the companion object, they are
         * reached as AuthorizedModel.MAN and AuthorizedModel.WOMAN.
         */
        const val MAN = "1"
        const val WOMAN = "2"
        override fun createFromParcel(parcel: Parcel): AuthorizedModel {
            return AuthorizedModel(
                parcel.readString(),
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

        override fun newArray(size: Int): Array<AuthorizedModel?> {
            return arrayOfNulls(size)
        }
    }
}
