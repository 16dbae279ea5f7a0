/*
 * Holds a title and an optional subscription item, decoded from JSON by Gson (the item under the
 * "sub_info" key), and passes it between Android components as a Parcelable. The parcel layout is
 * the title string, then an int flag (0 for null, 1 for present), then the nested item's own data
 * when the flag is 1.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NewsDetailSubscriptionModel(val title: String?,
                                       @SerializedName("sub_info") val subscriptionItemModel: SubscriptionItemModel?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsDetailSubscriptionModel> {
            override fun createFromParcel(parcel: Parcel): NewsDetailSubscriptionModel {
                return NewsDetailSubscriptionModel(parcel)
            }

            override fun newArray(size: Int): Array<NewsDetailSubscriptionModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads in the same order writeToParcel writes. The flag int must be read before the nested
     * item, or the item would start reading one int too early.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else SubscriptionItemModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The presence flag lets the reader tell a null item apart from an item whose data
        // follows.
        if (subscriptionItemModel == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            subscriptionItemModel.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
