/*
 * Bundles an info model, a list of groups and a list of items into one Parcelable. Each of the
 * three fields is written as a presence flag and then, when present, its contents; the lists add a
 * size and then one entry per element. Groups may hold null entries, so each group carries its own
 * flag, while items carry none. The Parcel constructor mirrors writeToParcel step for step, so a
 * change to one must be made to the other.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionModel(
        val info: SubscriptionInfoModel?,
        val groups: ArrayList<SubscriptionGroupModel?>?,
        val list: ArrayList<SubscriptionItemModel>?
) : Parcelable {
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else SubscriptionInfoModel.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else ArrayList<SubscriptionGroupModel?>().apply {
                // The range reads the count once when it is built, then one flag and group per
                // element; a count of 2 with flags 1 and 0 yields [group, null].
                for (i in 0 until source.readInt()) {
                    add(if (source.readInt() == 0) null else SubscriptionGroupModel.CREATOR.createFromParcel(source))
                }
            },
            if (source.readInt() == 0) null else ArrayList<SubscriptionItemModel>().apply {
                for (i in 0 until source.readInt()) {
                    // Items are read through the constructor with no flag, matching writeToParcel,
                    // which writes each item without one.
                    add(SubscriptionItemModel(source))
                }
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (info == null) {
            writeInt(0)
        } else {
            writeInt(1)
            info.writeToParcel(this, flags)
        }
        if (groups == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size follows the presence flag, so the reader can tell a null list (flag 0) from
            // an empty one (flag 1, size 0).
            writeInt(groups.size)
            for (i in 0 until groups.size) {
                if (groups[i] == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The !! is covered by the null check just above on the same index.
                    groups[i]!!.writeToParcel(this, flags)
                }
            }
        }
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            for (i in 0 until list.size) {
                list[i].writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionModel> = object : Parcelable.Creator<SubscriptionModel> {
            override fun createFromParcel(source: Parcel): SubscriptionModel = SubscriptionModel(source)

            override fun newArray(size: Int): Array<SubscriptionModel?> = arrayOfNulls(size)
        }
    }
}
