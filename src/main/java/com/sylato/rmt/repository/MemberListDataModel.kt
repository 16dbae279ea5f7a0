/*
 * Moves one page of member entries plus the next page's url through an Android Parcel. The list is
 * written as a 0/1 presence flag, then its size, then each PersonalAuthorInfoModel's own data,
 * followed by nextUrl. createFromParcel reads them in the same order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Page of members with the url of the next page
 */
data class MemberListDataModel(@SerializedName("list") val list: List<PersonalAuthorInfoModel>? = null,
                               @SerializedName("next_url") val nextUrl: String?)
    : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            // Entries get no per-item null flag, unlike in MediaColumnsModel, because the list's
            // element type is non-null.
            for (model in list) {
                model.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(nextUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemberListDataModel> {
            override fun createFromParcel(parcel: Parcel): MemberListDataModel {
                var list: ArrayList<PersonalAuthorInfoModel>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        list.add(PersonalAuthorInfoModel.CREATOR.createFromParcel(parcel))
                    }
                }
                // nextUrl comes after the list, so it can only be read once every entry has been
                // consumed.
                val nextUrl = parcel.readString()
                return MemberListDataModel(list, nextUrl)
            }

            override fun newArray(size: Int): Array<MemberListDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
