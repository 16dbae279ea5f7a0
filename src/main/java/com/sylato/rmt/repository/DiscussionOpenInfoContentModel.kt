/*
 * Holds a discussion's id, title, picture and API address, filled by Gson from JSON and carried
 * through Parcels. The Parcel constructor reads the four strings in exactly the order
 * writeToParcel writes them, so a new field must go at the same position in both.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiscussionOpenInfoContentModel(
    @SerializedName("discussion_id") val discussionId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("pic") val pic: String?,
    @SerializedName("discussion_api") val discussionApi: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * writeString also records null, so null fields come back as null after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discussionId)
        parcel.writeString(title)
        parcel.writeString(pic)
        parcel.writeString(discussionApi)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscussionOpenInfoContentModel> {
        override fun createFromParcel(parcel: Parcel): DiscussionOpenInfoContentModel {
            return DiscussionOpenInfoContentModel(parcel)
        }

        override fun newArray(size: Int): Array<DiscussionOpenInfoContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
