/*
 * Describes one share payload (title, description, link and image URL) and parcels it.
 * ShareInfoModel embeds it and calls its CREATOR and writeToParcel directly.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareInfoItemModel(
    val title: String?,               //  标题
    val desc: String?,                //  描述
    val link: String?,                //  跳转地址
    @SerializedName("img_url")
    val imgUrl: String?               //  图片地址
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes four strings in constructor order with no presence flags. The creator's named
     * arguments are still evaluated in the order they are written, so they must follow this same
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(link)
        dest.writeString(imgUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareInfoItemModel> {
            override fun createFromParcel(parcel: Parcel) =
                ShareInfoItemModel(
                    title = parcel.readString(),
                    desc = parcel.readString(),
                    link = parcel.readString(),
                    imgUrl = parcel.readString()
                )

            override fun newArray(size: Int) =
                arrayOfNulls<ShareInfoItemModel>(size)
        }
    }
}
