/*
 * Holds a titled group of news items plus an optional MoreModel, parsed by Gson with the JSON key
 * list mapped onto groupNewsList. It parcels itself by hand: first the list, as a presence int, a
 * size, and then for each element a presence int followed by the element's body. After the list
 * come title, groupId and a flagged MoreModel. The parcel constructor reads back the same
 * sequence, so both sides must stay in step.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GroupNewsModel(
    @SerializedName("list")
    val groupNewsList: ArrayList<NewsDataModel?>?,
    val title: String?,
    val groupId: String?,
    val more: MoreModel?
) : Parcelable {
    /**
     * For the list [a, null] the parcel holds 1, 2, 1, a's fields, 0. The reader sizes the
     * ArrayList to 2 and adds a and then null, keeping nulls in their positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().run {
            if (this == 0) null
            else {
                val size = parcel.readInt()
                ArrayList<NewsDataModel?>(size).apply {
                    for (i in 0 until size) {
                        add(
                            if (parcel.readInt() == 0) null
                            else NewsDataModel.CREATOR.createFromParcel(parcel)
                        )
                    }
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().run {
            // A 0 flag means more was null when written, and nothing else follows for it.
            if (this == 0) null
            else MoreModel.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        groupNewsList.run {
            if (this == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(size)
                for (item in this) {
                    // Each element gets its own flag so that null entries inside the list survive
                    // the round trip.
                    if (item == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        parcel.writeString(title)
        parcel.writeString(groupId)
        more.run {
            if (more == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                more.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupNewsModel> {
        override fun createFromParcel(parcel: Parcel): GroupNewsModel {
            return com.sylato.rmt.repository.GroupNewsModel(parcel)
        }

        override fun newArray(size: Int): Array<GroupNewsModel?> {
            return arrayOfNulls(size)
        }
    }
}
