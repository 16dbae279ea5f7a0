/*
 * Holds one gallery entry parsed from JSON by Gson, with open_info decoded through
 * OpenInfoJsonAdapter, and presents it as a banner item. The mainTitle and imgUrl getters fall
 * back to empty strings, and subTitle joins the author with a relative-time rendering of datetime.
 * writeToParcel writes the fields in declaration order, putting a 0/1 presence int before each
 * nested object. The parcel constructor reads them back in that same order, so the two must always
 * be changed together.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import app.banner.BannerItem
import app.log2.formatRelativeTime
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class GalleryModel(
    val pk: String?,
    @SerializedName("promotion_img") val promotionImg: String?,
    val title: String?,
    @JsonAdapter(OpenInfoJsonAdapter::class)
    @SerializedName("open_info") val openInfoModel: OpenInfoModel?,
    val datetime: String?,
    val author: String?,
    val img_height: String?,
    val img_width: String?,
    @SerializedName("stat_click_urls") val statClickUrls: ArrayList<String>?,
    @SerializedName("stat_show_urls") val statShowUrls: ArrayList<String>?,
    @SerializedName("video_info") val videoInfoModel: VideoInfoModel?
) : Parcelable, BannerItem {
    override val mainTitle: String
        get() = this.title.orEmpty()
    override val imgUrl: String
        get() = this.promotionImg.orEmpty()

    override val subTitle: String
        get() = this.author + " " + formatRelativeTime(this.datetime)

    /**
     * Reads each value in exactly the order writeToParcel writes it, so any reordered or added
     * field must be mirrored there, or every later read starts at the wrong position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().run {
            // A 0 flag means openInfoModel was null when it was written, so no nested body
            // follows. A 1 means OpenInfoModel's creator consumes the fields that come next.
            if (this == 0) null
            else OpenInfoModel.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readInt().run {
            // Same flag scheme for videoInfoModel: this is the last value in the parcel, read only
            // when its flag was written as 1.
            if (this == 0) null
            else VideoInfoModel.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pk)
        parcel.writeString(promotionImg)
        parcel.writeString(title)
        // The presence int goes first so the reader can tell a null object apart from one whose
        // own fields start at this point.
        openInfoModel.run {
            if (openInfoModel == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                openInfoModel.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(datetime)
        parcel.writeString(author)
        parcel.writeString(img_height)
        parcel.writeString(img_width)
        // Written as string lists that createStringArrayList reads back in the constructor, which
        // keeps element order.
        parcel.writeStringList(statClickUrls)
        parcel.writeStringList(statShowUrls)
        videoInfoModel.run {
            if (videoInfoModel == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                videoInfoModel.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator through the name CREATOR. createFromParcel delegates
     * to the parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<GalleryModel> {
        override fun createFromParcel(parcel: Parcel): GalleryModel {
            return com.sylato.rmt.repository.GalleryModel(parcel)
        }

        override fun newArray(size: Int): Array<GalleryModel?> {
            return arrayOfNulls(size)
        }
    }
}
