/*
 * Holds one discussion post that Gson fills from JSON, using the SerializedName keys, and carries
 * it between Android components in a Parcel. Counts arrive as strings, and getters turn them into
 * integers; follow state comes from followRelation and the two follow URLs. writeToParcel and
 * CREATOR must handle the same 24 values in the same order, because a Parcel stores no field
 * names.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * videoInfo, followRelation, followUrl and unFollowUrl have no default values, so every direct
 * constructor call, createFromParcel included, must pass them.
 */
data class DiscussionPostModel(
        @SerializedName("pk")
        val pk: String? = null,
        @SerializedName("discussion_id")
        val discussionId: String? = null,
        @SerializedName("comment_num")
        var commentNum: String? = null,
        @SerializedName("like_num")
        var likeNum: String? = null,
        @SerializedName("share_num")
        var shareNum: String? = null,
        @SerializedName("open_info")
        @JsonAdapter(OpenInfoJsonAdapter::class)
        val openInfo: OpenInfoModel? = null,
        @SerializedName("author")
        val author: String? = null,
        @SerializedName("item_type")
        val itemType: String? = null,
        @SerializedName("share_info")
        val shareInfo: ShareInfoModel? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("like_api")
        val likeApi: String? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("datetime")
        val datetime: String? = null,
        @SerializedName("unlike_api")
        val unlikeApi: String? = null,
        @SerializedName("thumbnail_pics")
        var thumbnailPics: ArrayList<ThumbnailPicModel>? = null,
        @SerializedName("author_pic")
        val authorPic: String? = null,
        @SerializedName("author_uid")
        val authorUid: String? = null,
        @SerializedName("discussion")
        val discussionTag: DiscussionTagModel? = null,
        @SerializedName("video_info")
        val videoInfo: VideoInfoModel?,
        @SerializedName("read_stat_url")
        val readStatUrl: String? = null,
        @SerializedName("stat_urls")
        val statUrls: StatUrlsModel? = null,
        //是否已关注用户 0:审核中, 1:初始状态, 2:已关注, 3:相互关注
        @SerializedName("follow_relation")
        var followRelation: String?,
        @SerializedName("follow_url")
        val followUrl: String?,
        @SerializedName("unfollow_url")
        val unFollowUrl: String?
) : Parcelable {

    // Parses the current string on every read, so a change to the var commentNum shows up at once;
    // null or non-numeric text gives 0, e.g. "12" gives 12 and "1.2k" gives 0.
    val commentNumInt: Int
        get() = commentNum?.let { it.toIntOrNull() } ?: 0

    val likeNumInt: Int
        get() = likeNum?.let { it.toIntOrNull() } ?: 0

    val shareNumInt: Int
        get() = shareNum?.let { it.toIntOrNull() } ?: 0

    // True only for the relation codes "2" and "3"; null, "0", "1" or any other string gives
    // false.
    val isAlreadySub: Boolean
        get() = followRelation != null && (followRelation == "2" || followRelation == "3")

    // True only when both URLs are non-null and non-empty, e.g. a followUrl with text and an empty
    // unFollowUrl gives false.
    val isShowSubBtn: Boolean
        get() = ! (followUrl.isNullOrEmpty() || unFollowUrl.isNullOrEmpty())

    /**
     * Field order here must match the read order in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pk)
        dest.writeString(discussionId)
        dest.writeString(commentNum)
        dest.writeString(likeNum)
        dest.writeString(shareNum)
        // writeParcelable stores a null marker for a null value, which readParcelable turns back
        // into null, so null nested models survive the round trip.
        dest.writeParcelable(openInfo, flags)
        dest.writeString(author)
        dest.writeString(itemType)
        dest.writeParcelable(shareInfo, flags)
        dest.writeString(title)
        dest.writeString(likeApi)
        dest.writeString(content)
        dest.writeString(datetime)
        dest.writeString(unlikeApi)
        // A null list is written as a length of -1, which createTypedArrayList reads back as null
        // rather than as an empty list.
        dest.writeTypedList(thumbnailPics)
        dest.writeString(authorPic)
        dest.writeString(authorUid)
        dest.writeParcelable(discussionTag, flags)
        dest.writeParcelable(videoInfo, flags)
        dest.writeString(readStatUrl)
        dest.writeParcelable(statUrls, flags)
        dest.writeString(followRelation)
        dest.writeString(followUrl)
        dest.writeString(unFollowUrl)
    }

    // 0 means no special objects such as file descriptors are in the flattened content.
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Android looks up a static CREATOR field by reflection, and JvmField exposes this object
         * as that field.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscussionPostModel> {
            // Arguments are positional, so each read must line up with the constructor parameter
            // and with the write at the same position; a swap would silently put one value in the
            // wrong field.
            override fun createFromParcel(source: Parcel): DiscussionPostModel = DiscussionPostModel(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readParcelable(OpenInfoModel::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readParcelable(ShareInfoModel::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.createTypedArrayList(ThumbnailPicModel.CREATOR),
                source.readString(),
                source.readString(),
                source.readParcelable(DiscussionTagModel::class.java.classLoader),
                source.readParcelable(VideoInfoModel::class.java.classLoader),
                source.readString(),
                source.readParcelable(StatUrlsModel::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readString()
            )

            // Gives back an array of nulls of the requested size for Parcel to fill.
            override fun newArray(size: Int): Array<DiscussionPostModel?> = arrayOfNulls(size)
        }
    }
}
