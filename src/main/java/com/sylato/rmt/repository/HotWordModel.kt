/*
 * Holds one hot-search word; Gson maps the JSON key "_id" to id. Its three nullable strings are
 * parcelled in the fixed order id, text, rank, and the parcel constructor reads them back in that
 * same order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HotWordModel(
    @SerializedName("_id") val id: String? = null,
    val text : String? = null,
    val rank: String? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * writeString accepts null and readString returns it, so absent fields survive a round trip
     * unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        parcel.writeString(rank)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotWordModel> {
        override fun createFromParcel(parcel: Parcel): HotWordModel {
            return HotWordModel(parcel)
        }

        override fun newArray(size: Int): Array<HotWordModel?> {
            return arrayOfNulls(size)
        }
    }
}
