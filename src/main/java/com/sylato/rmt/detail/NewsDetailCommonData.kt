/*
 * Holds the URLs, ids and flags that a news detail screen uses for liking, commenting,
 * favouriting, sharing, reporting and deleting. parse fills it from a Bundle, and the object
 * travels between components as a Parcelable. parse only overwrites fields whose keys are present,
 * so it can run on an instance built from defaults or from a parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, and nullable Int and model fields are
 * preceded by a 0/1 presence flag. The reply URL properties read through apiInfo, so
 * resetApiInfoOfCommentList also makes them null.
 */
package com.sylato.rmt.detail

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil
import app.log2.AppUtils
import com.sylato.rmt.repository.ApiInfoModel
import com.sylato.rmt.repository.ShareInfoModel

/**
 * Every field is a private var exposed through getter functions, so outside code changes it only
 * through parse and the two reset methods.
 */
data class NewsDetailCommonData(private var likeUrl: String? = null,
                                private var unlikeUrl: String? = null,
                                private var commentApi: String? = null,
                                private var readStatUrl: String? = null,
                                private var nextCommentListUrl: String? = null,
                                private var commentCount: Int? = null,
                                private var newsPk: String? = null,
                                private var apiInfo: ApiInfoModel? = null,
                                private var collectNewsKey: String? = null,
                                private var favUrl: String? = null,
                                private var unFavUrl: String? = null,
                                private var shareInfo: ShareInfoModel? = null,
                                private var mainCommentId: String? = null,
                                private var hasNextComment: Boolean = false,
                                private var reportWebUrl: String? = null,
                                private var deletePostApiUrl: String? = null,
                                private var postAuthorUid: String? = null) : Parcelable {

    fun hasNextComment(): Boolean = hasNextComment

    fun getLikeUrl(): String? = likeUrl

    fun getUnlikeUrl(): String? = unlikeUrl

    fun getCommentApi(): String? = commentApi

    fun getReadStatUrl(): String? = readStatUrl

    fun getNextCommentListUrl(): String? = nextCommentListUrl

    fun getCommentCount(): Int? = commentCount

    fun getNewsPk(): String? = newsPk

    fun getApiInfo(): ApiInfoModel? = apiInfo

    fun getCollectKey(): String? = collectNewsKey

    fun getFavUrl(): String? = favUrl

    fun getUnFavUrl(): String? = unFavUrl

    fun getShareInfoModel(): ShareInfoModel? = shareInfo

    fun getMainCommentId(): String? = mainCommentId

    fun getReportWebUrl(): String? = reportWebUrl

    fun getDeletePostApiUrl(): String? = deletePostApiUrl

    fun getPostAuthorUid(): String? = postAuthorUid

    /**
     * A missing key leaves its field as it was, with two exceptions: hasNextComment is always
     * overwritten, and collectNewsKey falls back to newsPk.
     */
    fun parse(detailData: Bundle) {
        // The -1 default marks a missing key; any negative value is dropped, so an absent key or a
        // stored -5 leaves commentCount unchanged, while 0 is stored.
        detailData.getInt("i_comment_counts_key", -1)
                .takeIf { it >= 0 }?.let { commentCount = it }

        detailData.getString("s_get_next_comment_list_url_key")?.let {
            nextCommentListUrl = it
        }

        detailData.getString("s_get_comment_list_api_url_key")?.let {
            commentApi = it
        }

        detailData.getString("s_read_stat_url_key")?.let {
            readStatUrl = it
        }

        detailData.getString("s_like_api_url_key")?.let {
            likeUrl = it
        }

        detailData.getString("s_unlike_api_url_key")?.let {
            unlikeUrl = it
        }
        detailData.getString("s_detail_pk_key")?.let {
            newsPk = it
        }

        detailData.getParcelable<ApiInfoModel?>("p_api_info_obj_key")?.let {
            apiInfo = it
        }
        // Unlike the other fields, the fav URLs are taken from the bundle only when they are
        // currently null or blank, so a value already set, for example from a parcel, is kept.
        if (favUrl.isNullOrBlank()) {
            detailData.getString("s_fav_url_key")?.let {
                favUrl = it
            }
        }
        if (unFavUrl.isNullOrBlank()) {
            detailData.getString("s_un_fav_url_key")?.let {
                unFavUrl = it
            }
        }
        // When the album key is missing, collectNewsKey takes newsPk as updated above, so this
        // step must stay after the newsPk step; the let returns Unit, so the fallback runs only
        // when getString returns null.
        detailData.getString("s_video_album_news_pk_key")
                ?.let { collectNewsKey = it } ?: let { collectNewsKey = newsPk }

        detailData.getParcelable<ShareInfoModel?>("p_share_info_obj_key")?.let {
            shareInfo = it
        }

        detailData.getString("s_main_comment_pk_key")?.let {
            mainCommentId = it
        }

        // Assigned unconditionally, so a bundle without this key resets the flag to false.
        hasNextComment = detailData.getBoolean("b_has_next_data_flag_key", false)

        (detailData.getString("s_report_web_url_key")
                ?.takeIf { URLUtil.isValidUrl(it) })
                ?.let {
                    // Only strings that URLUtil.isValidUrl accepts are stored; an invalid value
                    // keeps the previous URL, and the delete URL below follows the same rule.
                    reportWebUrl = it
                }

        (detailData.getString("s_delete_post_api_url_key")
                ?.takeIf { URLUtil.isValidUrl(it) })
                ?.let {
                    deletePostApiUrl = it
                }
        // Empty or blank author ids are ignored rather than stored.
        detailData.getString("s_post_author_id_key")
                ?.takeIf { !it.isNullOrBlank() }
                ?.let {
                    postAuthorUid = it
                }
    }

    /**
     * Only the URL is cleared; hasNextComment keeps its value until the next parse.
     */
    fun resetCommentNextUrl() {
        nextCommentListUrl = null
    }

    /**
     * Until parse finds a new api info object, commentReplyUrl, likeReplyUrl and unlikeReplyUrl
     * all return null.
     */
    fun resetApiInfoOfCommentList() {
        apiInfo = null
    }

    /**
     * The raw value is logged before validation, so an invalid URL still shows in the debug log
     * while the property returns null for it.
     */
    val commentReplyUrl: String?
        get() = apiInfo?.commentReplyUrl
                ?.also { AppUtils.logD("getCommentReplyUrl: $it") }
                ?.takeIf { URLUtil.isValidUrl(it) }


    val likeReplyUrl: String?
        get() = apiInfo?.likeReplyUrl
                ?.also { AppUtils.logD("getLikeReplyUrl: $it") }
                ?.takeIf { URLUtil.isValidUrl(it) }


    val unlikeReplyUrl: String?
        get() = apiInfo?.unlikeReplyUrl
                ?.also { AppUtils.logD("getUnlikeReplyUrl: $it") }
                ?.takeIf { URLUtil.isValidUrl(it) }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the argument order in createFromParcel exactly, or every
     * later field is read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(likeUrl)
        out.writeString(unlikeUrl)
        out.writeString(commentApi)
        out.writeString(readStatUrl)
        out.writeString(nextCommentListUrl)
        // A nullable count is written as a flag then the value: 12 becomes 1, 12 and null becomes
        // a single 0.
        commentCount.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }

        out.writeString(newsPk)

        // The nested model is written inline after its flag, and createFromParcel reads it back
        // with ApiInfoModel.CREATOR at the same position.
        apiInfo.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }

        out.writeString(collectNewsKey)
        out.writeString(favUrl)
        out.writeString(unFavUrl)
        shareInfo.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(mainCommentId)
        // The boolean is written as an int, 1 or 0, and read back as nonzero.
        out.writeInt(if (hasNextComment) 1 else 0)
        out.writeString(reportWebUrl)
        out.writeString(deletePostApiUrl)
        out.writeString(postAuthorUid)
    }

    /**
     * The companion named CREATOR is the Parcelable creator; each readInt() == 0 check consumes a
     * presence flag before the value that follows it.
     */
    companion object CREATOR : Parcelable.Creator<NewsDetailCommonData> {
        override fun createFromParcel(parcel: Parcel): NewsDetailCommonData {
            return NewsDetailCommonData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ApiInfoModel.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ShareInfoModel.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<NewsDetailCommonData?> {
            return arrayOfNulls(size)
        }
    }

}
