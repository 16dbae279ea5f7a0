/*
 * Wraps a single nullable key marked @Expose for Gson and passes it through a Parcel as one
 * string.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class StatModel(@Expose val pk: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pk)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StatModel> {
            // Reads back the one string written by writeToParcel; a null pk comes back as null.
            override fun createFromParcel(parcel: Parcel): StatModel {
                return StatModel(parcel.readString())
            }

            override fun newArray(size: Int): Array<StatModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
