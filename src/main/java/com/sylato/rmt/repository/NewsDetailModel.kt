/*
 * Holds one article's detail as parsed from JSON, with Gson's SerializedName mapping the
 * snake_case keys, and passes it between Android components as a Parcelable. writeToParcel writes
 * the fields in one fixed order, and createFromParcel reads them back in that same order. The two
 * must change together. Each nullable nested model is preceded by an int flag (0 for null, 1 for
 * present), which the reader checks before handing off to that model's CREATOR. The count getters
 * turn the string totals into ints.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 文章详情
 */
data class NewsDetailModel(
    val pk: String?,
    val title: String?,
    val author: String?,
    @SerializedName("author_uid")
    val authorUid: String?,
    val datetime: String?,
    @SerializedName("video_info")
    val videoInfo: VideoInfoModel?,
    @SerializedName("subscription")
    val recommendSubscription: NewsDetailSubscriptionModel?,
    @SerializedName("like_api")
    val likeApiUrl: String?,
    @SerializedName("unlike_api")
    val unlikeApi: String?,
    @SerializedName("unfav_api")
    val unFavApi: String?,
    @SerializedName("fav_api")
    val favApi: String?,
    @SerializedName("comment_api")
    val commentApiUrl: String?,
    @SerializedName("read_stat_url")
    val readStatUrl: String?,
    @SerializedName("share_info")
    val shareInfo: ShareInfoModel?,
    @SerializedName("report_url")
    val reportUrl: String?,
    @SerializedName("remove_api")
    val removeApi: String?,
    @SerializedName("audio_info")
    val audioInfo: AudioInfoModel?,
    @SerializedName("fill_type")
    val fillType: String? = null,
    @SerializedName("like_total")
    val likeTotal: String? = null,
    @SerializedName("collect_total")
    val collectTotal: String? = null,
    @SerializedName("comment_total")
    val commentTotal: String? = null,
    @SerializedName("transpond_total")
    val shareTotal:String? =null,
    @SerializedName("author_info")
    val authorInfo: SubscriptionItemModel?//作者相关信息

):Parcelable{
    /**
     * likeTotal arrives as text. "15" gives 15, while null, "1.2k" or a value past Int range such
     * as "3000000000" all give 0.
     */
    fun getLikeCount(): Int {
        return likeTotal?.toIntOrNull() ?: 0
    }

    /**
     * Same rule as the like count: null or non-integer text yields 0.
     */
    fun getCollectNum(): Int {
        return collectTotal?.toIntOrNull() ?: 0
    }

    /**
     * A missing or non-integer comment total counts as 0.
     */
    fun getCommentCount(): Int = commentTotal?.toIntOrNull() ?: 0

    /**
     * A missing or non-integer transpond total counts as 0.
     */
    fun getShareCount(): Int = shareTotal?.toIntOrNull() ?: 0

    /**
     * The write order here is the parcel layout. A new constructor field needs a write here and a
     * read at the same position in createFromParcel, or every later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pk)
        parcel.writeString(title)
        parcel.writeString(author)
        parcel.writeString(authorUid)
        parcel.writeString(datetime)

        // The flag tells the reader whether nested bytes follow. Writing nothing for null would
        // shift all later reads.
        if(videoInfo == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            videoInfo.writeToParcel(parcel, flags)
        }

        if(recommendSubscription == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            recommendSubscription.writeToParcel(parcel, flags)
        }

        // Strings need no flag because writeString accepts null and readString returns it.
        parcel.writeString(likeApiUrl)
        parcel.writeString(unlikeApi)
        parcel.writeString(unFavApi)
        parcel.writeString(favApi)
        parcel.writeString(commentApiUrl)
        parcel.writeString(readStatUrl)

        if(shareInfo == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            shareInfo.writeToParcel(parcel, flags)
        }

        parcel.writeString(reportUrl)
        parcel.writeString(removeApi)

        if(audioInfo == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            audioInfo.writeToParcel(parcel, flags)
        }

        // These defaulted fields are still written, so their positions stay fixed even when they
        // are null.
        parcel.writeString(fillType)
        parcel.writeString(likeTotal)
        parcel.writeString(collectTotal)
        parcel.writeString(commentTotal)
        parcel.writeString(shareTotal)

        // authorInfo goes last, matching the final constructor argument in createFromParcel.
        if (authorInfo == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            authorInfo.writeToParcel(parcel,flags)
        }
    }

    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<NewsDetailModel> {
        override fun createFromParcel(parcel: Parcel): NewsDetailModel {
            // Arguments are positional. Each readInt consumes a presence flag before the nested
            // model reads its own fields.
            return NewsDetailModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) VideoInfoModel.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) NewsDetailSubscriptionModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) ShareInfoModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) AudioInfoModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) SubscriptionItemModel.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * The framework fills the null slots afterwards.
         */
        override fun newArray(size: Int): Array<NewsDetailModel?> {
            return arrayOfNulls(size)
        }
    }

}
