/*
 * Holds a list of subscription items and an optional carousel, and flattens both into a Parcel and
 * back. Each nullable part is written as a presence flag followed by its data. A list also carries
 * its size, followed by each item in order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

data class UserSubscriptionModel(
    var list: ArrayList<SubscriptionItemModel>? = null,
    val carousel: CarouselModel? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by 0 (null) or 1 (present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copied to a local so the null check smart-casts, because the property is a var.
        val list = this.list
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(dest, flags)
            }
        }
        val carousel = this.carousel
        if (carousel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            carousel.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserSubscriptionModel> {
        override fun createFromParcel(parcel: Parcel): UserSubscriptionModel {
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                // The size written after the flag tells how many items to read, and the list is
                // presized to it.
                val size = parcel.readInt()
                ArrayList<SubscriptionItemModel>(size).apply {
                    repeat(size) {
                        add(SubscriptionItemModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val carousel = if (parcel.readInt() != 0) CarouselModel.CREATOR.createFromParcel(parcel) else null
            return UserSubscriptionModel(list, carousel)
        }

        override fun newArray(size: Int) = arrayOfNulls<UserSubscriptionModel?>(size)
    }
}
