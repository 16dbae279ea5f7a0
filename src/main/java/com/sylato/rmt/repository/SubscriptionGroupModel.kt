/*
 * Describes a titled, typed group that owns a nullable list of SubscriptionItemModel children,
 * which may itself hold null entries. The three strings are parcelled first, then the list with
 * int markers, so both a missing list and missing items survive the round trip. createFromParcel
 * must read the markers in exactly the order writeToParcel writes them.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class SubscriptionGroupModel(
    val pk: String?,
    val title: String?,
    val type: String?,
    val sons: ArrayList<SubscriptionItemModel?>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pk)
        dest.writeString(title)
        dest.writeString(type)
        val sons = this.sons
        // A lone 0 marker means no list, and the reader then leaves sons null instead of building
        // an empty list.
        if (sons == null) {
            dest.writeInt(0)
        } else {
            // presence marker, then size, then each item with its own null marker
            dest.writeInt(1)
            dest.writeInt(sons.size)
            // For example, [item, null] writes 1, 2, then 1 followed by the item's own fields,
            // then 0.
            for (item in sons) {
                if (item == null) {
                    dest.writeInt(0)
                    continue
                }
                dest.writeInt(1)
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionGroupModel> {
            override fun createFromParcel(source: Parcel): SubscriptionGroupModel {
                val pk = source.readString()
                val title = source.readString()
                val type = source.readString()
                var sons: ArrayList<SubscriptionItemModel?>? = null
                // Any nonzero value counts as present, matching the 1 that writeToParcel writes.
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    // The size only sets the initial capacity; the list starts empty and is filled
                    // by add.
                    sons = ArrayList(size)
                    for (i in 0 until size) {
                        // A 0 marker adds a null entry, so list positions and size match what was
                        // written.
                        sons.add(
                            if (source.readInt() != 0) SubscriptionItemModel.CREATOR.createFromParcel(
                                source
                            ) else null
                        )
                    }
                }
                return SubscriptionGroupModel(pk, title, type, sons)
            }

            override fun newArray(size: Int): Array<SubscriptionGroupModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
