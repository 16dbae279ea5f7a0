/*
 * Holds a tag's fields, which Gson reads from JSON, with openInfo parsed through
 * OpenInfoJsonAdapter instead of Gson's default mapping, and lets the object be passed in a
 * Parcel. The seven strings are written in declaration order and read back in that same order by
 * the secondary constructor. openInfo follows as a 0/1 flag and then its own parceled form. Adding
 * or reordering a field means changing both methods together.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class DiscussionTagModel(
        @SerializedName("pk") val pk: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("pic") val pic: String?,
        @SerializedName("desc") val desc: String?,
        @SerializedName("person_num") val personNum: String?,

        @SerializedName("subscribe_url") val subscribeUrl: String?,
        @SerializedName("unsubscribe_url") val unsubscribeUrl: String?,

        @JsonAdapter(OpenInfoJsonAdapter::class)
        @SerializedName("open_info") val openInfo: OpenInfoModel?
) : Parcelable {
    /**
     * The reading order must mirror writeToParcel exactly; reading one string out of place shifts
     * every later value, and the flag for openInfo would then be read from the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // a leading 0 marks missing open info
            if (parcel.readInt() == 0) null else OpenInfoModel.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pk)
        parcel.writeString(title)
        parcel.writeString(pic)
        parcel.writeString(desc)
        parcel.writeString(personNum)
        parcel.writeString(subscribeUrl)
        parcel.writeString(unsubscribeUrl)
        // The local copy allows a smart cast, so writeToParcel can be called on openInfo without a
        // null assertion.
        val openInfo = openInfo
        if (openInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            openInfo.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscussionTagModel> {
        override fun createFromParcel(parcel: Parcel): DiscussionTagModel {
            return DiscussionTagModel(parcel)
        }

        override fun newArray(size: Int): Array<DiscussionTagModel?> {
            return arrayOfNulls(size)
        }
    }
}
