/*
 * Holds one shop item read from JSON, where Gson maps the snake_case keys in the annotations onto
 * properties, and lets it cross an Android Parcel. writeToParcel emits nine strings, a picture
 * count, each picture, then two strings. The Parcel constructor reads them in that same order, so
 * any field change must touch both sides. The derived properties turn the string flags and the
 * picture list into display values.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class LiveShopModel(
        val id: String?,
        val title: String?,
        @SerializedName("stitle")
        val sTitle: String?,
        @SerializedName("order_num")
        val orderNum: String?,
        val price: String?,
        @SerializedName("buy_stat")
        val buyStat: String?,
        @SerializedName("buy_text")
        val buyText: String?,
        @SerializedName("is_cur")
        val isLiving: String?,
        @SerializedName("item_type")
        val itemType: String?,
        @SerializedName("thumbnail_pics")
        val shopPics: ArrayList<ThumbnailPicModel>,
        @SerializedName("detail_url")
        val detailUrl: String?,
        @SerializedName("stat_click_url")
        val statClickUrl: String?
) : Parcelable {
    /**
     * Platform entry point for unparceling; it defers to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<LiveShopModel> {
        override fun createFromParcel(parcel: Parcel): LiveShopModel {
            return LiveShopModel(parcel)
        }

        override fun newArray(size: Int): Array<LiveShopModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null when the list is empty instead of throwing.
     */
    val firstImageUrl: String?
        get() = shopPics?.getOrNull(0)?.url

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            kotlin.run {
                // Count written just before the pictures; 0 yields an empty list.
                val size = parcel.readInt()
                val list = ArrayList<ThumbnailPicModel>(size)
                var i = 0
                while (i != size) {
                    // Each picture reads its own slice of the parcel, mirroring its writeToParcel.
                    list.add(ThumbnailPicModel.CREATOR.createFromParcel(parcel))
                    i++
                }
                list
            },
            parcel.readString(),
            parcel.readString()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(sTitle)
        parcel.writeString(orderNum)
        parcel.writeString(price)
        parcel.writeString(buyStat)
        parcel.writeString(buyText)
        parcel.writeString(isLiving)
        parcel.writeString(itemType)
        val size = shopPics.size
        parcel.writeInt(size)
        shopPics.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(detailUrl)
        parcel.writeString(statClickUrl)
    }

    /**
     * True only for exactly "2"; null or any other value is not sold out.
     */
    val isSellOut: Boolean
        get() = buyStat == "2"

    /**
     * Case-sensitive: "Y" is live, while "y", "N" or null are not.
     */
    val isShopLiving: Boolean
        get() = isLiving == "Y"
}
