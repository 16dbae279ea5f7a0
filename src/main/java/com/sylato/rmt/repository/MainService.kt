/*
 * Declares the Retrofit endpoints the app calls and the cache-control header sets those calls
 * carry. Nearly every method takes its target address through @Url, either from the caller or from
 * a default read off ApiCommonManager.instance. Each request also gets a header set from the
 * companion object, whose builder-made values choose a request strategy and a store flag per call.
 * Some methods also carry a fixed Custom-Params-Control annotation header. Suspend methods give
 * Kotlin callers the parsed body directly, while the ForJava and other Call-returning methods hand
 * back a Call that the caller must execute or enqueue.
 */
package com.sylato.rmt.repository

import com.sylato.rmt.publish.entity.MediaInfoEntity
import okhttp3.Headers as HttpHeaders
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface MainService {
    /**
     * 获取application api数据
     */
    @GET
    suspend fun getCommonApiData(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS
    ): ApiResponse<CommonApiModel>

    /**
     * 获取application配置数据
     */
    @GET
    @Headers(DO_NOT_CHANGE_HOST_HEADERS_VALUE)
    suspend fun getAppConfigData(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS,
        @Query("app_type") appType: String = "rmt_main"
    ): ApiResponse<AppConfigModel>

    /**
     * Adds api_v to the query string with a default of 2, so callers that omit it always request
     * that version. Its default header set is PRIOR_NET_AND_STORE_HEADERS, the same as most read
     * endpoints.
     */
    @GET
    suspend fun getAppStyle(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS,
        @Query("api_v") apiVersion: Int = 2,
    ): ApiResponse<MainDataModel>

    /**
     * 获取application首页数据
     */
    @GET
    suspend fun getHomeData(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS
    ): ApiResponse<HomeDataModel>

    /**
     * 获取更多的图片信息
     */
    @GET
    fun getMoreMediaInfo(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
        @Query("type") mediaType: String = "image",
        @Query("file") fileStr: String
    ): Call<ApiJsonStringResponse>

    /**
     * 添加媒体文件
     */
    @POST
    suspend fun addMedia(
        @Url url: String = ApiCommonManager.instance.addMediaUrl,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
        @QueryMap queryMap: Map<String, String>,
        @Query("type") type: String
    ): ApiResponse<MediaInfoEntity>

    /**
     * 添加或者删除订阅
     */
    @POST
    suspend fun addOrRemoveSubscription(
        @Url url: String,
        @Query("block_id") blockId: String? = null,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<SimpleDataModel>

    /**
     * 获取application新闻分类列表
     */
    @GET
    suspend fun getNewsList(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS
    ): ApiResponse<NewsListDataModel>

    /**
     * 获取application视频分类列表
     */
    @GET
    suspend fun getVideoAlbumData(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS
    ): ApiResponse<VideoAlbumDataModel>

    /**
     * 获取application详情Json数据
     */
    @GET
    suspend fun getNewsDetailData(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS
    ): ApiResponse<NewsDetailModel>

    /**
     * 添加或取消收藏
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun sendFavOrUnFav(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE
    ): ApiResponse<SimpleDataModel>

    /**
     * 获取原文收藏列表
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun getUserCollectionData(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS
    ): ApiResponse<NewsListDataModel>

    /**
     * 获取更多评论
     */
    @GET
    @Headers("Custom-Cache-Control:custom_request_strategy=custom-prior-net")
    suspend fun getCommentListResponse(
        @Url url: String,
        @Query("is_video_info") isVideoInfo: String? = null
    ): ApiResponse<CommentDataModel>

    /**
     * 删除收藏
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun deleteUserCollectionData(
        @Url url: String = ApiCommonManager.instance.favDeleteUrl,
        @Query("pk") idString: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE
    ): ApiResponse<StatModel>

    /**
     * 删除历史
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun deleteUserHistoryData(
        @Url url: String = ApiCommonManager.instance.historyDeleteUrl,
        @Query("pk") idString: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE
    ): ApiResponse<StatModel>

    /**
     * 删除个人中心评论列表数据
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun deleteUserCommentData(
        @Url url: String = ApiCommonManager.instance.userCommentDeleteUrl,
        @Query("comment_id") idString: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE
    ): ApiResponse<StatModel>

    /**
     * 获取历史
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun getUserHistoryData(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS
    ): ApiResponse<NewsListDataModel>

    /**
     * 获取热门搜索和历史数据
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun getHotAndHistoryData(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS
    ): ApiResponse<HotSearchData>

    /**
     * 获取搜索结果数据
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun search(
        @Url url: String,
        @Query("keyword") keyword: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE
    ): ApiResponse<SearchResultData>

    /**
     * 获取收藏或者历史数据
     */
    @GET
    suspend fun getFavOrHistoryWebData(
        @Url url: String,
        @Query("keyword") keyword: String? = null,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE
    ): ApiResponse<SearchResultData>


    /**
     * 搜索词统计
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun searchWordStatistics(
        @Url url: String = ApiCommonManager.instance.searchWordStatisticsUrl,
        @Query("_id") wordId: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE
    ): ApiResponse<StatModel>

    /**
     * 发送统计请求
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun sendStatistics(
        @Url url: String,
        @Query("read_time") readTime: String? = null,
        @Query("event_id") eventIdValue: String? = null,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE
    ): ApiResponse<SimpleDataModel>

    /**
     * 发送统计请求
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    fun sendStatisticsForJava(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE
    ): Call<SimpleDataModel>

    /**
     * 提交push的channelId
     */
    @POST
    suspend fun submitChannel(
        @Url url: String = ApiCommonManager.instance.submitPushChannelIdUrl,
        @Query("channel_id") channelId: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<SimpleDataModel>

    /**
     * 评论点赞或者取消点赞
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun sendLikeOrUnlikeComment(
        @Url url: String,
        @Query("pk") commentId: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<SimpleDataModel>

    /**
     * 文章点赞或者取消点赞
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun sendLikeOrUnlikeArticle(
        @Url url: String,
        @Query("pk") articlePk: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<SimpleDataModel>

    /**
     * 获取评论详情
     */
    @GET
    suspend fun getCommentDetail(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<CommentDetailDataModel>

    /**
     * 获取用户消息数量
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun getUserMessageCount(
        @Url url: String = ApiCommonManager.instance.userMessageCountUrl,
        @Query("s_key") sKey: String,
        @Query("check") check: String? = null,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS,
    ): ApiResponse<UserMsgCountModel>

    /**
     * 获取订阅列表
     */
    @GET
    suspend fun getSubscriptionList(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS,
    ): ApiResponse<SubscriptionModel>

    /**
     * 获取用户订阅列表
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun getUserSubscriptionList(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS,
    ): ApiResponse<SubscriptionModel>

    /**
     * 获取用户订阅
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun getUserSubscription(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders =ONLY_NET_AND_NO_STORE,
    ): ApiResponse<UserSubscriptionModel>

    /**
     * 关注或者取消
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun sendUserFollow(
        @Url url: String,
        @Query("follow_uid") followUid: String?,
        @HeaderMap cacheHeaders: HttpHeaders =ONLY_NET_AND_NO_STORE,
    ): ApiResponse<SimpleDataModel>

    /**
     * 获取会员列表
     */
    @GET
    suspend fun getMemberList(
        @Url url: String,
        @Query("follow_uid") followUserId: String?,
        @HeaderMap cacheHeaders: HttpHeaders =PRIOR_NET_AND_STORE_HEADERS,
    ): ApiResponse<MemberListDataModel>

    /**
     * 获取个人动态列表
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun getPersonalActList(
        @Url url: String = ApiCommonManager.instance.userFeedListUrl,
        @Query("orther_user_uid") userId: String,
        @HeaderMap cacheHeaders: HttpHeaders =PRIOR_NET_AND_STORE_HEADERS,
    ): ApiResponse<PersonalActDataModel>

    /**
     * 获取我的评论数据
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun getUserCommentListData(
        @Url url: String = ApiCommonManager.instance.userCommentUrl,
        @HeaderMap cacheHeaders: HttpHeaders =PRIOR_NET_AND_STORE_HEADERS,
    ): ApiResponse<MyCommentDataListModel>

    /**
     * 获取我的回复数据
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun getUserReplyCommentListData(
        @Url url: String = ApiCommonManager.instance.userReplyCommentUrl,
        @HeaderMap cacheHeaders: HttpHeaders =PRIOR_NET_AND_STORE_HEADERS,
    ): ApiResponse<MyCommentDataListModel>

    /**
     * 获取点赞的文章列表
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun getUserLikedArticleListData(
        @Url url: String = ApiCommonManager.instance.userLikedArticleUrl,
        @HeaderMap cacheHeaders: HttpHeaders =PRIOR_NET_AND_STORE_HEADERS,
    ): ApiResponse<NewsListDataModel>

    /**
     * Plain read endpoint: the caller supplies the full URL, and the default headers use the
     * prior-net strategy with storing allowed.
     */
    @GET
    suspend fun getLiveData(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS,
    ): ApiResponse<LiveDataModel>

    /**
     * All three text fields travel as query parameters rather than a request body, so long content
     * lengthens the URL. Retrofit drops a null medias_info entirely instead of sending an empty
     * value, which is why it defaults to null. The URL default is evaluated on each call, so a
     * later change to submitFeedbackUrl in ApiCommonManager applies to the next submission.
     */
    @POST
    suspend fun submitFeedbackInfo(
        @Url url: String = ApiCommonManager.instance.submitFeedbackUrl,
        @Query("content") content: String,
        @Query("contact_details") contactDetails: String,
        @Query("medias_info") medias_info: String? = null,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<SimpleDataModel>

    /**
     * Returns a Call instead of suspending, so Java code can enqueue it with a callback. Java sees
     * no Kotlin default arguments, so Java callers must pass the header set themselves, for
     * example MainService.Companion's PRIOR_NET_AND_STORE_HEADERS.
     */
    @GET
    fun getLiveStatusForJava(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders =PRIOR_NET_AND_STORE_HEADERS,
    ): Call<ApiResponse<LiveDetailInfoModel>>

    /**
     * Works like getLiveStatusForJava: a Call wrapping ApiResponse, with the headers supplied
     * explicitly from Java. The caller also owns cancelling the Call when the live screen goes
     * away.
     */
    @GET
    fun getLiveCommentForJava(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders =PRIOR_NET_AND_STORE_HEADERS,
    ): Call<ApiResponse<LiveCommentDataModel>>

    /**
     * The live room's shop list (shop_goods.api_url), for the shop dialog.
     */
    @GET
    fun getLiveShopListForJava(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders =PRIOR_NET_AND_STORE_HEADERS,
    ): Call<ApiResponse<List<LiveShopModel>>>

    /**
     * Posts the comment text as a query parameter, not as a body. The FULL_ARG annotation header
     * is added on top of whatever header set is passed. From Java, the cacheHeaders argument must
     * be given explicitly because the Kotlin default is not visible there.
     */
    @POST
    @Headers(FULL_ARG_HEADERS_VALUE)
    fun sendLiveCommentForJava(
        @Url url: String,
        @Query("comment") comment: String,
        @HeaderMap cacheHeaders: HttpHeaders =PRIOR_NET_AND_STORE_HEADERS,
    ): Call<ApiResponse<SimpleDataModel>>

    /**
     * Defaults to the only-net, no-store header set, so each login check goes to the network. The
     * URL default comes from checkLoginStatUrl at call time.
     */
    @GET
    suspend fun checkLoginStat(
        @Url url: String = ApiCommonManager.instance.checkLoginStatUrl,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<SimpleDataModel>

    /**
     * Sends mobile and verification_code as query parameters on a POST. Its default header set is
     * ONLY_NET_AND_STORE, which, unlike the no-store sets used by most write calls, leaves storing
     * allowed. Because the cacheHeaders parameter sits before the required parameters, Kotlin
     * callers must name mobile and verificationCode when they rely on the defaults.
     */
    @POST
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun login(
        @Url url: String = ApiCommonManager.instance.loginUrl,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_STORE,
        @Query("mobile") mobile: String,
        @Query("verification_code") verificationCode: String
    ): ApiResponse<AuthorizedModel>

    /**
     * Takes the same mobile and code pair as login, plus _uid. The Authorization header is
     * optional: when it is null, Retrofit leaves the header out rather than sending an empty one.
     * The result is an AuthorizedModel, as with the other login calls.
     */
    @POST
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun bindPhone(
        @Url url: String = ApiCommonManager.instance.bindPhoneUrl,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_STORE,
        @Query("mobile") mobile: String,
        @Query("verification_code") verificationCode: String,
        @Query("_uid") userId: String,
        @Header("Authorization") authorization: String? = null
    ): ApiResponse<AuthorizedModel>

    /**
     * Sends the code as a query parameter on a GET to a caller-supplied URL. The default headers
     * use the only-net strategy with no storing.
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun wechatLogin(
        @Url url: String,
        @Query("wechat_code") wechatCode: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<AuthorizedModel>


    /**
     * Requests a code for the given mobile number with a POST whose only argument is a query
     * parameter. It returns SimpleDataModel, so the response carries no authorization data.
     */
    @POST
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun getAuthorizedCode(
        @Url url: String = ApiCommonManager.instance.getCodeUrl,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
        @Query("mobile") mobile: String
    ): ApiResponse<SimpleDataModel>


    /**
     * Both the access token and the uid go into the query string of a GET. The default headers are
     * only-net and no-store, matching wechatLogin.
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun sinaLogin(
        @Url url: String,
        @Query("weibo_accesstoken") weiboAccessToken: String,
        @Query("weibo_uid") weiboUid: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<AuthorizedModel>

    /**
     * Sends no parameters of its own besides the URL and headers. The FULL_ARG annotation header
     * marks the request in the same way as the other account calls.
     */
    @POST
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun logout(
        @Url url: String = ApiCommonManager.instance.logoutUrl,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<SimpleDataModel>

    /**
     * Every pair in queryMap becomes a query parameter. The map type does not allow null keys or
     * values, and Retrofit rejects those at request time. The reply is parsed as AuthorizedModel,
     * the same model that the login calls return.
     */
    @POST
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun setEditUserInfo(
        @Url url: String = ApiCommonManager.instance.editUserInfoUrl,
        @QueryMap queryMap: Map<String, String>,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<AuthorizedModel>

    /**
     * Both the URL and the header set have defaults, so a Kotlin caller can invoke it with no
     * arguments to load the square post list through the prior-net strategy.
     */
    @GET
    suspend fun getSquarePostListData(
        @Url url: String = ApiCommonManager.instance.squarePostListUrl,
        @HeaderMap cacheHeaders: HttpHeaders =PRIOR_NET_AND_STORE_HEADERS,
    ): ApiResponse<DiscussionPostListModel>

    /**
     * 发布帖子
     */
    @POST
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun sendPost(
        @Url url: String = ApiCommonManager.instance.discussionAddpostUrl,
        @HeaderMap cacheHeaders: HttpHeaders =ONLY_NET_AND_NO_STORE,
        @Query("discussion_id") discussionId: String,
        @Query("title") title: String,
        @Query("content") text: String,
        @Query("media_infos") mediaInfo: String,
        @Query("location") location: String,
    ): ApiResponse<DiscussionPostModel>

    /**
     * 获取讨论标签列表
     */
    @GET
    suspend fun getDiscussionTabListData(
        @Url url: String = ApiCommonManager.instance.discussionTabListUrl,
        @Query("dis_id") discussionId: String,
        @HeaderMap cacheHeaders: HttpHeaders =PRIOR_NET_AND_STORE_HEADERS
    ): ApiResponse<DiscussionTabListModel>

    /**
     * 获取封面数据
     */
    @GET("cover/info")
    suspend fun getCoverInfo(
        @HeaderMap queryMap: HttpHeaders = PRIOR_NET_AND_STORE_HEADERS
    ): ApiResponse<CoverModel>

    /**
     * 获取帖子列表
     */
    @GET
    suspend fun getDiscussionPostListData(
        @Url url: String,
        @Query("dis_id") discussionId: String,
        @Query("tag") tag: String? = null,
        @HeaderMap cacheHeaders: HttpHeaders =PRIOR_NET_AND_STORE_HEADERS
    ): ApiResponse<DiscussionPostListModel>

    /**
     * 发表评论
     */
    @POST
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun sendNewsComment(
        @Url url: String,
        @Query("pk") objId: String,
        @Query("content") content: String,
        @Query("uid") uid: String,
        @Query("reply_id") replyId: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE
    ): ApiResponse<ReplyResultModel>

    /**
     * 注销账号
     */
    @GET
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun writeOffAccount(
        @Url url: String = ApiCommonManager.instance.writeOffApi,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE
    ): ApiResponse<SimpleDataModel>

    /**
     * 删除帖子
     */
    @POST
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun deletePost(
        @Url url: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<SimpleDataModel>


    /**
     * 删除评论
     */
    @POST
    @Headers(FULL_ARG_HEADERS_VALUE)
    suspend fun deleteComment(
        @Url url: String,
        @Query("comment_id") id: String,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<SimpleDataModel>

    /**
     * 获取上传图片预判断
     */
    @GET
    suspend fun getUploadPreConditionData(
        @Url url: String = ApiCommonManager.instance.uploadPreConditionUrl,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
    ): ApiResponse<UploadPreConditionModel>

    /**
     * 获取上传图片预判断
     */
    @GET
    fun getUploadPreConditionDataCall(
        @Url url: String = ApiCommonManager.instance.uploadPreConditionUrl,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_NO_STORE,
        @Query("type") resourceType: String = "image",
        @Query("module") uploadModule: String = "sns",
    ): Call<ApiResponse<UploadPreConditionModel>>

    /**
     * 升级新版本
     */
    @GET
    suspend fun getUpdateAppInfo(
        @Url url: String = ApiCommonManager.instance.androidUpdateUrl,
        @HeaderMap cacheHeaders: HttpHeaders = ONLY_NET_AND_STORE,
    ): ApiResponse<UpdateAppDataModel>

    companion object {
        // Written as "Name:value", and Retrofit splits it at the first colon into the header
        // Custom-Params-Control with value full_arg. It is attached to every method annotated with
        // it, in addition to any @HeaderMap headers.
        private const val FULL_ARG_HEADERS_VALUE = "Custom-Params-Control:full_arg"
        // Uses the same header name as FULL_ARG_HEADERS_VALUE with a different value. In the shown
        // methods it is applied only to getAppConfigData.
        private const val DO_NOT_CHANGE_HOST_HEADERS_VALUE = "Custom-Params-Control:do_not_change_host"

        // Holds the same text that getCommentListResponse spells out inline in its @Headers
        // annotation.
        private const val PRIOR_NET_AND_STORE = "Custom-Cache-Control:custom_request_strategy=custom-prior-net"

        // Passed to setMaxAge when GET_APP_STYLE_HEADERS is built, and is the only max age set in
        // this companion.
        private const val APP_STYLE_MAX_AGE = 1800

        // Built once when the companion loads: the prior-cache strategy, APP_STYLE_MAX_AGE as the
        // max age, and storing allowed, converted to headers through toHeaders().
        private val GET_APP_STYLE_HEADERS = AppCacheControl.Builder().setRequestStrategy("custom-prior-cache").setMaxAge(APP_STYLE_MAX_AGE).setNoStore(false).build().toHeaders()

        // Only-net strategy with storing allowed. It is private, so it can appear only as a
        // default inside this interface, such as for login, bindPhone and getUpdateAppInfo.
        private val ONLY_NET_AND_STORE = AppCacheControl.Builder().setRequestStrategy("custom-only-net").setNoStore(false).build().toHeaders()
        // Only-net strategy with no storing. It is the default for most write, delete, statistics
        // and login requests, and is public so callers can pass it explicitly.
        val ONLY_NET_AND_NO_STORE = AppCacheControl.Builder().setRequestStrategy("custom-only-net").setNoStore(true).build().toHeaders()
        // Prior-net strategy with storing allowed. It is the default for most list and detail
        // reads, and for the Java Call methods when callers pass it in.
        val PRIOR_NET_AND_STORE_HEADERS = AppCacheControl.Builder().setRequestStrategy("custom-prior-net").setNoStore(false).build().toHeaders()
        // Same builder chain as PRIOR_NET_AND_STORE_HEADERS, except that it selects the
        // custom-prior-cache strategy.
        val PRIOR_CACHE_AND_STORE_HEADERS = AppCacheControl.Builder().setRequestStrategy("custom-prior-cache").setNoStore(false).build().toHeaders()
    }
}
