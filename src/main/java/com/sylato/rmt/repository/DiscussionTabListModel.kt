/*
 * Wraps a tab list response: a time string, an optional list of DiscussionTabItemModel and
 * optional intro info, which Gson reads under the keys dtime, list and dis. The list is parceled
 * as a flag, a count and then each item's own writeToParcel output. The constructor rebuilds the
 * items with DiscussionTabItemModel.createFromParcel, so both sides must keep the same order of
 * fields and flags.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class DiscussionTabListModel(
        @SerializedName("dtime") val dataTime: String? = null,
        @SerializedName("list") val list: ArrayList<DiscussionTabItemModel>? = null,
        @SerializedName("dis") val introInfo: DiscussionIntroInfoModel? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            // presence flag, then the item count and the items
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<DiscussionTabItemModel>(size).also { items ->
                    repeat(size) { items.add(DiscussionTabItemModel.createFromParcel(parcel)) }
                }
            },
            if (parcel.readInt() != 0) DiscussionIntroInfoModel.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataTime)
        // The local copy lets the compiler smart-cast the nullable property.
        val list = list
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many to read; an empty list
            // writes flag 1 and count 0, and it is restored as an empty list, not null.
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
        val introInfo = introInfo
        if (introInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            introInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscussionTabListModel> {
        override fun createFromParcel(parcel: Parcel): DiscussionTabListModel {
            return DiscussionTabListModel(parcel)
        }

        override fun newArray(size: Int): Array<DiscussionTabListModel?> {
            return arrayOfNulls(size)
        }
    }

}
