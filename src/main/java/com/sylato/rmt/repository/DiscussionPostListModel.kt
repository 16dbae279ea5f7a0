/*
 * Holds one page of discussion posts with its time stamp, carousel activity, next-page URL and
 * discussion intro, filled by Gson and carried through Parcels. writeToParcel and the Parcel
 * constructor walk the five fields in the same order. Each nullable nested object or list is
 * preceded by a 0/1 presence flag. Nested models are written with their own writeToParcel and read
 * back through their CREATOR objects.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiscussionPostListModel(
    @SerializedName("dtime") var dataTime: String? = null,
    var list: List<DiscussionPostModel>? = null,
    var activity: CarouselModel? = null,
    @SerializedName("next_url") var nextUrl: String? = null,

    @SerializedName("dis_info")
    val introInfo: DiscussionIntroInfoModel? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // a presence flag precedes the list size and its items
        if (parcel.readInt() == 0) null else {
            // For a list of 2 posts the stream holds 1, 2 and then two post records. An empty list
            // gives 1, 0 and comes back as an empty list, not null.
            val size = parcel.readInt()
            val items = ArrayList<DiscussionPostModel>(size)
            repeat(size) { items.add(DiscussionPostModel.CREATOR.createFromParcel(parcel)) }
            items
        },
        if (parcel.readInt() == 0) null else CarouselModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else DiscussionIntroInfoModel.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataTime)
        // Copies the var into a local so the null check smart-casts, since a mutable property
        // could change between the check and its use.
        val list = list
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (model in list) {
                model.writeToParcel(parcel, flags)
            }
        }
        val activity = activity
        if (activity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activity.writeToParcel(parcel, flags)
        }
        parcel.writeString(nextUrl)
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

    companion object CREATOR : Parcelable.Creator<DiscussionPostListModel> {
        override fun createFromParcel(parcel: Parcel): DiscussionPostListModel {
            return DiscussionPostListModel(parcel)
        }

        override fun newArray(size: Int): Array<DiscussionPostListModel?> {
            return arrayOfNulls(size)
        }
    }
}
