package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * What /base/common_api answers: the full address of each API and page the app opens. A key the
 * server leaves out stays null, and ApiCommonManager then builds that address from
 * AppUrlConstants on the configured host.
 */
data class CommonApiModel(
    @SerializedName("get_code_url")
    val getCodeUrl: String? = null,
    @SerializedName("login_url")
    val loginUrl: String? = null,
    @SerializedName("check_login_stat_url")
    val checkLoginStatUrl: String? = null,
    @SerializedName("logout_url")
    val logoutUrl: String? = null,
    @SerializedName("edit_user_info_url")
    val editUserInfoUrl: String? = null,
    @SerializedName("weibo_login_url")
    val weiboLoginUrl: String? = null,
    @SerializedName("wechat_login_url")
    val wechatLoginUrl: String? = null,
    @SerializedName("bind_phone_url")
    val bindPhoneUrl: String? = null,
    @SerializedName("write_off_api")
    val writeOffApi: String? = null,
    @SerializedName("search_word_statistics_url")
    val searchWordStatisticsUrl: String? = null,
    @SerializedName("user_sub_list_url")
    val userSubListUrl: String? = null,
    @SerializedName("sub_block_list_url")
    val subBlockListUrl: String? = null,
    @SerializedName("del_user_sub_url")
    val delUserSubUrl: String? = null,
    @SerializedName("discussion_user_sub_list")
    val discussionUserSubList: String? = null,
    @SerializedName("discussion_list")
    val discussionList: String? = null,
    @SerializedName("discussion_tab_list_url")
    val discussionTabListUrl: String? = null,
    @SerializedName("discussion_post_list_url")
    val discussionPostListUrl: String? = null,
    @SerializedName("square_post_list_url")
    val squarePostListUrl: String? = null,
    @SerializedName("discussion_addpost_url")
    val discussionAddpostUrl: String? = null,
    @SerializedName("stat_app_url")
    val statAppUrl: String? = null,
    @SerializedName("submit_push_channel_id_url")
    val submitPushChannelIdUrl: String? = null,
    @SerializedName("fav_bridging_url")
    val favBridgingUrl: String? = null,
    @SerializedName("fav_list_url")
    val favListUrl: String? = null,
    @SerializedName("history_bridging_url")
    val historyBridgingUrl: String? = null,
    @SerializedName("history_list_url")
    val historyListUrl: String? = null,
    @SerializedName("history_delete_url")
    val historyDeleteUrl: String? = null,
    @SerializedName("fav_delete_url")
    val favDeleteUrl: String? = null,
    @SerializedName("user_comment_url")
    val userCommentUrl: String? = null,
    @SerializedName("user_comment_delete_url")
    val userCommentDeleteUrl: String? = null,
    @SerializedName("user_reply_comment_url")
    val userReplyCommentUrl: String? = null,
    @SerializedName("user_feed_list_url")
    val userFeedListUrl: String? = null,
    @SerializedName("user_liked_article_url")
    val userLikedArticleUrl: String? = null,
    @SerializedName("user_message_count_url")
    val userMessageCountUrl: String? = null,
    @SerializedName("app_style")
    val appStyle: String? = null,
    @SerializedName("submit_feedback_url")
    val submitFeedbackUrl: String? = null,
    @SerializedName("activity_list_url")
    val activityListUrl: String? = null,
    @SerializedName("clue_list_url")
    val clueListUrl: String? = null,
    @SerializedName("feedback_web_url")
    val feedbackWebUrl: String? = null,
    @SerializedName("user_agreement_web_url")
    val userAgreementWebUrl: String? = null,
    @SerializedName("privacy_policy_web_url")
    val privacyPolicyWebUrl: String? = null,
    @SerializedName("android_update_url")
    val androidUpdateUrl: String? = null,
    @SerializedName("information_submit_url")
    val informationSubmitUrl: String? = null,
    @SerializedName("upload_pre_condition_url")
    val uploadPreConditionUrl: String? = null,
    @SerializedName("add_media_url")
    val addMediaUrl: String? = null,
    @SerializedName("write_off_declaration_web_url")
    val writeOffDeclarationWebUrl: String? = null
) : Parcelable {

    /**
     * Field order here must match the read order in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(getCodeUrl)
        dest.writeString(loginUrl)
        dest.writeString(checkLoginStatUrl)
        dest.writeString(logoutUrl)
        dest.writeString(editUserInfoUrl)
        dest.writeString(weiboLoginUrl)
        dest.writeString(wechatLoginUrl)
        dest.writeString(bindPhoneUrl)
        dest.writeString(writeOffApi)
        dest.writeString(searchWordStatisticsUrl)
        dest.writeString(userSubListUrl)
        dest.writeString(subBlockListUrl)
        dest.writeString(delUserSubUrl)
        dest.writeString(discussionUserSubList)
        dest.writeString(discussionList)
        dest.writeString(discussionTabListUrl)
        dest.writeString(discussionPostListUrl)
        dest.writeString(squarePostListUrl)
        dest.writeString(discussionAddpostUrl)
        dest.writeString(statAppUrl)
        dest.writeString(submitPushChannelIdUrl)
        dest.writeString(favBridgingUrl)
        dest.writeString(favListUrl)
        dest.writeString(historyBridgingUrl)
        dest.writeString(historyListUrl)
        dest.writeString(historyDeleteUrl)
        dest.writeString(favDeleteUrl)
        dest.writeString(userCommentUrl)
        dest.writeString(userCommentDeleteUrl)
        dest.writeString(userReplyCommentUrl)
        dest.writeString(userFeedListUrl)
        dest.writeString(userLikedArticleUrl)
        dest.writeString(userMessageCountUrl)
        dest.writeString(appStyle)
        dest.writeString(submitFeedbackUrl)
        dest.writeString(activityListUrl)
        dest.writeString(clueListUrl)
        dest.writeString(feedbackWebUrl)
        dest.writeString(userAgreementWebUrl)
        dest.writeString(privacyPolicyWebUrl)
        dest.writeString(androidUpdateUrl)
        dest.writeString(informationSubmitUrl)
        dest.writeString(uploadPreConditionUrl)
        dest.writeString(addMediaUrl)
        dest.writeString(writeOffDeclarationWebUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommonApiModel> {
            override fun createFromParcel(source: Parcel): CommonApiModel = CommonApiModel(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<CommonApiModel?> = arrayOfNulls(size)
        }
    }
}
