/*
 * Holds one tab item's fields, which Gson fills from JSON (the key tab_value maps to tabValue),
 * and lets the object travel through an Android Parcel. writeToParcel and the Parcel constructor
 * must use the same order: tabValue, pk, a 0/1 flag followed by pic when present, then title.
 * Android calls CREATOR to rebuild the object.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DiscussionTabItemModel(
        @SerializedName("tab_value") val tabValue: String? = null,
        val pk: String? = null,
        val pic: MediaModel? = null,
        val title: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            // a leading 0 marks a missing picture
            if (parcel.readInt() == 0) null else MediaModel.CREATOR.createFromParcel(parcel),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabValue)
        parcel.writeString(pk)
        // The property is copied into a local so that the null check smart-casts it for the call
        // on pic below.
        val pic = pic
        if (pic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pic.writeToParcel(parcel, flags)
        }
        // The title comes after pic's data, so the reader must consume pic completely before it
        // reads this string.
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscussionTabItemModel> {
        override fun createFromParcel(parcel: Parcel): DiscussionTabItemModel {
            return DiscussionTabItemModel(parcel)
        }

        override fun newArray(size: Int): Array<DiscussionTabItemModel?> {
            return arrayOfNulls(size)
        }
    }

}
