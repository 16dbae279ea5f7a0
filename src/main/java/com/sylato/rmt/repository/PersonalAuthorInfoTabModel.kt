/*
 * Describes one tab of an author profile, parsed from JSON and parcelled as four strings in field
 * order. count is kept as a string and changed in place by the two counter methods.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PersonalAuthorInfoTabModel(
        @SerializedName("title")
        val title: String?,
        @SerializedName("count")
        var count: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("list_url")
        val listUrl: String?
) : Parcelable {


    /**
     * If count is null or not an integer, nothing changes and null is returned. Otherwise the
     * result is floored at 0, so "5" becomes "4" and "0" stays "0".
     */
    fun decreaseCount() = count?.toIntOrNull()?.let { cur ->
        (if (cur > 0) cur - 1 else 0).let {
            count = it.toString()
        }
    }

    /**
     * A null or non-numeric count is left unchanged; "7" becomes "8".
     */
    fun increaseCount() = count?.toIntOrNull()?.let  {
        count = (it + 1).toString()
    }

    companion object CREATOR : Parcelable.Creator<PersonalAuthorInfoTabModel> {
        override fun createFromParcel(parcel: Parcel): PersonalAuthorInfoTabModel {
            return PersonalAuthorInfoTabModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PersonalAuthorInfoTabModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(count)
        dest.writeString(type)
        dest.writeString(listUrl)
    }
}
