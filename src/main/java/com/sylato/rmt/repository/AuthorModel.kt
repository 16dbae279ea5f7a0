/*
 * Describes an author with an id, a name and icon that can be reassigned, and an official flag
 * that Gson reads from the is_official key. The object travels as a Parcelable whose four strings
 * are written and read back in one fixed order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 作者
 * uid 作者id
 * name 作者姓名
 * icon 作者头像
 */
data class AuthorModel(
    val uid: String?,
    var name: String?,
    var icon: String?,
    @SerializedName("is_official")
    val isOfficialFlag: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the constructor arguments in createFromParcel: uid, name, icon,
     * isOfficialFlag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(isOfficialFlag)
    }

    companion object CREATOR : Parcelable.Creator<AuthorModel> {
        override fun createFromParcel(parcel: Parcel): AuthorModel {
            return AuthorModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AuthorModel?> {
            return arrayOfNulls(size)
        }
    }
}
