/*
 * Wraps the hot-search word list for parcelling. The data is written as a presence flag, then the
 * element count, then each HotWordModel in list order. The parcel constructor reads these parts
 * back in the same order and leaves list null when the flag is 0.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

data class HotSearchData(
    val list: ArrayList<HotWordModel>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run {
            // a non-null marker is followed by the element count
            val size = parcel.readInt()
            // A count of 0 gives an empty but non-null list, which is kept distinct from the null
            // case. The count also sets the initial capacity.
            ArrayList<HotWordModel>(size).apply {
                var index = 0
                while (index != size) {
                    add(HotWordModel.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            // Each item writes its own fields inline, with no per-item null marker, so the list
            // must not hold nulls.
            for (item in list) item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotSearchData> {
        override fun createFromParcel(parcel: Parcel): HotSearchData {
            return HotSearchData(parcel)
        }

        override fun newArray(size: Int): Array<HotSearchData?> {
            return arrayOfNulls(size)
        }
    }
}
