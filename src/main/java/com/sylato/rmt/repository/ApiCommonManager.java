/*
 * Holds one shared instance whose getters each resolve one address. Each getter reads the volatile
 * commonApi once into a local, takes the model's value when there is a model and that value is
 * non-null, and otherwise asks AppUrlManager for the given AppUrlConstants path. init only swaps
 * the stored model, so the same getter may return different addresses before and after it. No
 * getter caches its result.
 */
package com.sylato.rmt.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylato.rmt.repository.remote.AppUrlConstants;
import com.sylato.rmt.repository.remote.AppUrlManager;

/**
 * The addresses of the app's APIs and pages. Until {@link #init} has taken the answer of
 * /base/common_api, and for any address that answer leaves out, each one is the matching
 * AppUrlConstants path on the configured host; an address the server sends (even an empty one,
 * which switches that feature off) is used as it is.
 * Written in Java so Kotlin callers can read the addresses both as properties and through their
 * getters.
 */
public class ApiCommonManager {

    /**
     * This singleton is created eagerly, and getInstance returns this same field, so Java and
     * Kotlin callers share one state.
     */
    public static final ApiCommonManager instance = new ApiCommonManager();

    /**
     * The field is volatile, so a model stored by init on one thread is seen by getters on other
     * threads. It stays null until the first init.
     */
    @Nullable
    private volatile CommonApiModel commonApi;

    public static ApiCommonManager getInstance() {
        return instance;
    }

    /**
     * init is static while the getters are instance methods, and both act on the one instance. A
     * later call replaces the earlier model entirely, so fields the new model leaves null fall
     * back to their paths again even if the earlier model had them.
     */
    public static void init(@NonNull CommonApiModel commonApiModel) {
        instance.commonApi = commonApiModel;
    }

    @NonNull
    private static String urlOf(@Nullable String servedUrl, @NonNull String path) {
        // Only null falls back. Any non-null served value is returned exactly as sent, without
        // passing through AppUrlManager, so it must already be a full address.
        return servedUrl != null ? servedUrl : AppUrlManager.Companion.getUrl(path);
    }

    @NonNull
    public String getGetCodeUrl() {
        // Reading commonApi once into a local means the null check and the field read use the same
        // model, even if init runs in between.
        CommonApiModel model = commonApi;
        // The served value comes from the model getter of the same name; this one falls back to
        // GET_AUTHORIZED_PATH.
        return urlOf(model != null ? model.getGetCodeUrl() : null, AppUrlConstants.GET_AUTHORIZED_PATH);
    }

    @NonNull
    public String getLoginUrl() {
        CommonApiModel model = commonApi;
        // Traced before init: model is null, so urlOf receives null and returns
        // AppUrlManager.getUrl(USER_LOGIN_PATH).
        return urlOf(model != null ? model.getLoginUrl() : null, AppUrlConstants.USER_LOGIN_PATH);
    }

    @NonNull
    public String getCheckLoginStatUrl() {
        CommonApiModel model = commonApi;
        // After init with a model whose check-login field is null, the same fallback applies, so a
        // partial server answer still yields an address from every getter.
        return urlOf(model != null ? model.getCheckLoginStatUrl() : null, AppUrlConstants.CHECK_LOGIN_STAT_PATH);
    }

    @NonNull
    public String getLogoutUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getLogoutUrl() : null, AppUrlConstants.USER_LOGOUT_PATH);
    }

    @NonNull
    public String getEditUserInfoUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getEditUserInfoUrl() : null, AppUrlConstants.EDIT_USER_INFO_PATH);
    }

    @NonNull
    public String getWeiboLoginUrl() {
        CommonApiModel model = commonApi;
        // Each third-party login address resolves on its own; a served Weibo address says nothing
        // about the WeChat one below.
        return urlOf(model != null ? model.getWeiboLoginUrl() : null, AppUrlConstants.WEIBO_LOGIN_PATH);
    }

    @NonNull
    public String getWechatLoginUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getWechatLoginUrl() : null, AppUrlConstants.WECHAT_LOGIN_PATH);
    }

    @NonNull
    public String getBindPhoneUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getBindPhoneUrl() : null, AppUrlConstants.USER_BIND_PHONE_PATH);
    }

    @NonNull
    public String getWriteOffApi() {
        CommonApiModel model = commonApi;
        // The write-off API falls back to DESTROY_ACCOUNT_PATH, while the write-off declaration
        // page at the end uses DESTROY_ACCOUNT_H5_PATH; the two resolve separately.
        return urlOf(model != null ? model.getWriteOffApi() : null, AppUrlConstants.DESTROY_ACCOUNT_PATH);
    }

    @NonNull
    public String getSearchWordStatisticsUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getSearchWordStatisticsUrl() : null, AppUrlConstants.SEARCH_WORD_STATISTICS_PATH);
    }

    @NonNull
    public String getUserSubListUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getUserSubListUrl() : null, AppUrlConstants.USER_SUB_LIST_PATH);
    }

    @NonNull
    public String getSubBlockListUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getSubBlockListUrl() : null, AppUrlConstants.SUB_BLOCK_LIST_PATH);
    }

    @NonNull
    public String getDelUserSubUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getDelUserSubUrl() : null, AppUrlConstants.DEL_USER_SUB_PATH);
    }

    @NonNull
    public String getDiscussionUserSubList() {
        CommonApiModel model = commonApi;
        // This getter and the next drop the Url suffix but still return addresses. Their fallbacks
        // are DISCUSSION_USER_SUB_PATH and DISCUSSION_ALL_SUB_PATH respectively.
        return urlOf(model != null ? model.getDiscussionUserSubList() : null, AppUrlConstants.DISCUSSION_USER_SUB_PATH);
    }

    @NonNull
    public String getDiscussionList() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getDiscussionList() : null, AppUrlConstants.DISCUSSION_ALL_SUB_PATH);
    }

    @NonNull
    public String getDiscussionTabListUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getDiscussionTabListUrl() : null, AppUrlConstants.DISCUSSION_TAB_LIST_PATH);
    }

    @NonNull
    public String getDiscussionPostListUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getDiscussionPostListUrl() : null, AppUrlConstants.DISCUSSION_POST_LIST_PATH);
    }

    @NonNull
    public String getSquarePostListUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getSquarePostListUrl() : null, AppUrlConstants.SQUARE_POST_LIST_PATH);
    }

    @NonNull
    public String getDiscussionAddpostUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getDiscussionAddpostUrl() : null, AppUrlConstants.DISCUSSION_ADD_POST_PATH);
    }

    @NonNull
    public String getStatAppUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getStatAppUrl() : null, AppUrlConstants.APP_LAUNCHER_STAT_PATH);
    }

    @NonNull
    public String getSubmitPushChannelIdUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getSubmitPushChannelIdUrl() : null, AppUrlConstants.SUBMIT_PUSH_CHANNEL_PATH);
    }

    @NonNull
    public String getFavBridgingUrl() {
        CommonApiModel model = commonApi;
        // The favourite bridging, list and delete addresses resolve separately, so a server answer
        // can move one of them without moving the others.
        return urlOf(model != null ? model.getFavBridgingUrl() : null, AppUrlConstants.FAV_BRIDGING_PATH);
    }

    @NonNull
    public String getFavListUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getFavListUrl() : null, AppUrlConstants.FAV_LIST_PATH);
    }

    @NonNull
    public String getHistoryBridgingUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getHistoryBridgingUrl() : null, AppUrlConstants.HISTORY_BRIDGING_PATH);
    }

    @NonNull
    public String getHistoryListUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getHistoryListUrl() : null, AppUrlConstants.HISTORY_LIST_PATH);
    }

    @NonNull
    public String getHistoryDeleteUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getHistoryDeleteUrl() : null, AppUrlConstants.HISTORY_DELETE_PATH);
    }

    @NonNull
    public String getFavDeleteUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getFavDeleteUrl() : null, AppUrlConstants.FAV_DELETE_PATH);
    }

    @NonNull
    public String getUserCommentUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getUserCommentUrl() : null, AppUrlConstants.USER_COMMENT_PATH);
    }

    @NonNull
    public String getUserCommentDeleteUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getUserCommentDeleteUrl() : null, AppUrlConstants.USER_COMMENT_DELETE_PATH);
    }

    @NonNull
    public String getUserReplyCommentUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getUserReplyCommentUrl() : null, AppUrlConstants.USER_REPLY_COMMENT_PATH);
    }

    @NonNull
    public String getUserFeedListUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getUserFeedListUrl() : null, AppUrlConstants.USER_FEED_LIST_PATH);
    }

    @NonNull
    public String getUserLikedArticleUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getUserLikedArticleUrl() : null, AppUrlConstants.USER_LIKED_PATH);
    }

    @NonNull
    public String getUserMessageCountUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getUserMessageCountUrl() : null, AppUrlConstants.USER_MESSAGE_COUNT_PATH);
    }

    @NonNull
    public String getAppStyle() {
        CommonApiModel model = commonApi;
        // Despite its name, this getter returns an address, resolved from APP_STYLE_PATH in the
        // same way as the others.
        return urlOf(model != null ? model.getAppStyle() : null, AppUrlConstants.APP_STYLE_PATH);
    }

    @NonNull
    public String getSubmitFeedbackUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getSubmitFeedbackUrl() : null, AppUrlConstants.SUBMIT_FEEDBACK_PATH);
    }

    @NonNull
    public String getActivityListUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getActivityListUrl() : null, AppUrlConstants.ACTIVITY_LIST_PATH);
    }

    @NonNull
    public String getClueListUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getClueListUrl() : null, AppUrlConstants.CLUE_LIST_PATH);
    }

    @NonNull
    public String getFeedbackWebUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getFeedbackWebUrl() : null, AppUrlConstants.FEEDBACK_PATH);
    }

    @NonNull
    public String getUserAgreementWebUrl() {
        CommonApiModel model = commonApi;
        // PrivacyViews calls this getter and the next one only when a link is tapped, so a model
        // stored by init after the dialog appears is still picked up.
        return urlOf(model != null ? model.getUserAgreementWebUrl() : null, AppUrlConstants.USER_AGREEMENT_PATH);
    }

    @NonNull
    public String getPrivacyPolicyWebUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getPrivacyPolicyWebUrl() : null, AppUrlConstants.PRIVACY_POLICY_PATH);
    }

    @NonNull
    public String getAndroidUpdateUrl() {
        CommonApiModel model = commonApi;
        // A served update address replaces the whole address, host included, since urlOf returns
        // it without going through AppUrlManager.
        return urlOf(model != null ? model.getAndroidUpdateUrl() : null, AppUrlConstants.ANDROID_UPDATE_PATH);
    }

    @NonNull
    public String getInformationSubmitUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getInformationSubmitUrl() : null, AppUrlConstants.INFORMATION_SUBMIT_PATH);
    }

    @NonNull
    public String getUploadPreConditionUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getUploadPreConditionUrl() : null, AppUrlConstants.UPLOAD_PRE_CONDITION_PATH);
    }

    @NonNull
    public String getAddMediaUrl() {
        CommonApiModel model = commonApi;
        return urlOf(model != null ? model.getAddMediaUrl() : null, AppUrlConstants.ADD_MEDIA_PATH);
    }

    @NonNull
    public String getWriteOffDeclarationWebUrl() {
        CommonApiModel model = commonApi;
        // The write-off declaration page falls back to DESTROY_ACCOUNT_H5_PATH, separate from the
        // write-off API's path.
        return urlOf(model != null ? model.getWriteOffDeclarationWebUrl() : null, AppUrlConstants.DESTROY_ACCOUNT_H5_PATH);
    }

}
