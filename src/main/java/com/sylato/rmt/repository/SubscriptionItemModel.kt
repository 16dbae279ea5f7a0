/*
 * Holds one subscription entry that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Gson maps the snake_case keys through SerializedName and reads
 * open_info with OpenInfoJsonAdapter. writeToParcel and the Parcel constructor must stay in
 * lockstep, since each field is written and read back by position alone. Each of the two nested
 * models is preceded by an int presence flag.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class SubscriptionItemModel(
        val pk: String?,
        val title: String?,
        val pic: String?,
        val desc: String?,
        val logo: ThumbnailPicModel?,
        @field:SerializedName("subscribe_url") val subscribeUrl: String?,
        @field:SerializedName("unsubscribe_url") val unsubscribeUrl: String?,
        @field:SerializedName("open_info") @field:JsonAdapter(OpenInfoJsonAdapter::class) val openInfoModel: OpenInfoModel?,
        @field:SerializedName("stat_click_urls") val statClickUrls: ArrayList<String>?,
        @field:SerializedName("stat_show_urls") val statShowUrls: ArrayList<String>?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; a 0 flag means the nested model
     * was null and none of its fields follow.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else ThumbnailPicModel.CREATOR.createFromParcel(source),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else OpenInfoModel.CREATOR.createFromParcel(source),
            source.createStringArrayList(),
            source.createStringArrayList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(pk)
        writeString(title)
        writeString(pic)
        writeString(desc)
        // Writes flag 1 and then the logo's own fields, or flag 0 alone, so the reader knows
        // whether to call ThumbnailPicModel.CREATOR.
        if (logo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            logo.writeToParcel(this, flags)
        }
        writeString(subscribeUrl)
        writeString(unsubscribeUrl)
        if (openInfoModel == null) {
            writeInt(0)
        } else {
            writeInt(1)
            openInfoModel.writeToParcel(this, flags)
        }
        // writeStringList keeps a null list distinct from an empty one, so createStringArrayList
        // gives back null or an empty list to match.
        writeStringList(statClickUrls)
        writeStringList(statShowUrls)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionItemModel> = object : Parcelable.Creator<SubscriptionItemModel> {
            override fun createFromParcel(source: Parcel): SubscriptionItemModel = SubscriptionItemModel(source)

            override fun newArray(size: Int): Array<SubscriptionItemModel?> = arrayOfNulls(size)
        }
    }
}
