/*
 * Carries a media column's title, weight and optional list of subscription items across an Android
 * Parcel. writeToParcel writes title and weight as strings, then a 0/1 flag for whether the list
 * exists, then its size, and then a 0/1 presence flag for each item followed by that item's own
 * data. CREATOR.createFromParcel reads the fields back in exactly that order, so both sides must
 * stay in step.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Model for a media column: title, weight and its list of subscription items
 */
data class MediaColumnsModel(val title: String? = null,
                             val weight: String?,
                             @SerializedName("list") val mediasArray: ArrayList<SubscriptionItemModel?>? = null)
    : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(weight)
        // A null list and an empty list stay distinct: null writes only flag 0, while an empty
        // list writes flag 1 and size 0.
        if (mediasArray == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mediasArray.size)
            // Each item is written as a presence flag followed by its content
            for (item in mediasArray) {
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaColumnsModel> {
            override fun createFromParcel(parcel: Parcel): MediaColumnsModel {
                val title = parcel.readString()
                val weight = parcel.readString()
                var mediasArray: ArrayList<SubscriptionItemModel?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    mediasArray = ArrayList(size)
                    for (i in 0 until size) {
                        // Null entries come back as null. For example, [a, null] is written as 1,
                        // 2, 1, a's data, 0.
                        mediasArray.add(if (parcel.readInt() == 0) null else SubscriptionItemModel.CREATOR.createFromParcel(parcel))
                    }
                }
                return MediaColumnsModel(title, weight, mediasArray)
            }

            override fun newArray(size: Int): Array<MediaColumnsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
