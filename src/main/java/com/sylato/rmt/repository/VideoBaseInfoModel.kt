/*
 * Holds one video feed entry as Gson maps it from JSON through the SerializedName keys, with
 * author and video details nested and the four counters kept as raw strings. Int getters parse
 * those counters and fall back to 0. writeToParcel writes the fields in a fixed order and CREATOR
 * reads them back in that same order. An int flag of 0 or 1 before each nested object marks
 * whether it is null or present, so the write and read sequences must always change together.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoBaseInfoModel(
    val title: String?,
    @SerializedName("author_info")
    val authorInfo: SubscriptionItemModel?,
    @SerializedName("video_info")
    val videoInfoModel: VideoInfoModel?,
    @SerializedName("fill_type")
    val fillType: String?,

    @SerializedName("like_total")
    val likeCount: String?,
    @SerializedName("collect_total")
    val collectCount: String?,
    @SerializedName("comment_total")
    val commentCount: String?,
    @SerializedName("transpond_total")
    val shareCount: String?,
) : Parcelable {

    /**
     * The text is parsed as a plain integer, so "12" gives 12. Null, "abc" and "3000000000", which
     * is out of Int range, all give 0, so a missing count and a real zero look the same.
     */
    val likeNum: Int
        get() = likeCount?.toIntOrNull() ?: 0
    val collectNum: Int
        get() = collectCount?.toIntOrNull() ?: 0
    val commentNum: Int
        get() = commentCount?.toIntOrNull() ?: 0
    val shareNum: Int
        get() = shareCount?.toIntOrNull() ?: 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)

        // A flag of 0 tells createFromParcel to skip the nested read. A flag of 1 is followed by
        // the author's own fields, written inline.
        if (authorInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            authorInfo.writeToParcel(parcel, flags)
        }

        if (videoInfoModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            videoInfoModel.writeToParcel(parcel, flags)
        }

        // These strings are written after both nested blocks because createFromParcel reads them
        // in that position.
        parcel.writeString(fillType)
        parcel.writeString(likeCount)
        parcel.writeString(collectCount)
        parcel.writeString(commentCount)
        parcel.writeString(shareCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoBaseInfoModel> {
        override fun createFromParcel(parcel: Parcel): VideoBaseInfoModel {
            // The arguments are read positionally. Each readInt consumes the presence flag before
            // the nested CREATOR reads that object's fields, so any reordering here or in
            // writeToParcel shifts values into the wrong properties.
            return VideoBaseInfoModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else SubscriptionItemModel.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else VideoInfoModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        }

        override fun newArray(size: Int): Array<VideoBaseInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
