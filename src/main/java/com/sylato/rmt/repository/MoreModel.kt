/*
 * Wraps the single api url (JSON key api_url) used for loading more. writeToParcel writes it as
 * one nullable string, and CREATOR reads it back.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Model holding the api url for loading more
 */
data class MoreModel(@SerializedName("api_url")  val apiUrl: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MoreModel> {
            override fun createFromParcel(parcel: Parcel): MoreModel {
                // readString returns null when a null string was written, so a null apiUrl comes
                // back as null.
                return MoreModel(parcel.readString())
            }

            override fun newArray(size: Int): Array<MoreModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
