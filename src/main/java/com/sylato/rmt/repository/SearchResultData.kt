/*
 * Holds a single result-list URL, read by Gson from the "list_url" key and passed between
 * components as a one-string Parcelable.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchResultData(@SerializedName("list_url")
                            val webUrl: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(webUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultData> {
            // Reads back the only string writeToParcel writes. A null webUrl returns as null.
            override fun createFromParcel(parcel: Parcel) =
                    SearchResultData(
                            webUrl = parcel.readString()
                    )

            override fun newArray(size: Int) = arrayOfNulls<SearchResultData>(size)
        }
    }
}
