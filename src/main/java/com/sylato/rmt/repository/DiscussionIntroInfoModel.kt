/*
 * Carries a discussion's intro details, filled from JSON by Gson and passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the nine fields
 * in the same order, because a Parcel holds no field names. The nested openInfo is preceded by a
 * 0/1 flag so that null can be told apart from a present object. CREATOR is what Android calls to
 * rebuild an instance.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class DiscussionIntroInfoModel(
    @SerializedName("desc") val desc: String?,
    @SerializedName("pic") val pic: String?,
    @SerializedName("pk") val pk: String?,
    @SerializedName("subscribe_url") val subscribeUrl: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("unsubscribe_url") val unsubscribeUrl: String?,

    @JsonAdapter(value = OpenInfoJsonAdapter::class)
    @SerializedName("open_info") val openInfo: OpenInfoModel? = null,

    @SerializedName("person_num") val personNum: String?,
    @SerializedName("read_stat_url") val readStatUrl: String?
) : Parcelable {
    /**
     * Reads fields back strictly in the order writeToParcel wrote them; reading one out of step
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a presence flag precedes the nested object
        if (parcel.readInt() == 0) null else OpenInfoModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(pic)
        parcel.writeString(pk)
        parcel.writeString(subscribeUrl)
        parcel.writeString(title)
        parcel.writeString(unsubscribeUrl)
        // A null openInfo writes only the 0 flag and no body, so the reader must skip
        // createFromParcel when it sees 0.
        if (openInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            openInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(personNum)
        parcel.writeString(readStatUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscussionIntroInfoModel> {
        override fun createFromParcel(parcel: Parcel): DiscussionIntroInfoModel {
            return DiscussionIntroInfoModel(parcel)
        }

        /**
         * Gives Android an empty typed array of the requested size to fill when unparcelling
         * arrays.
         */
        override fun newArray(size: Int): Array<DiscussionIntroInfoModel?> {
            return arrayOfNulls(size)
        }
    }


}
