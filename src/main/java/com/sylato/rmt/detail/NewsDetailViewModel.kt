/*
 * Builds the Bundles that drive a news or video detail screen and publishes each result through a
 * one-shot LiveData that runs on the IO dispatcher. The companion object's builders turn
 * repository models into lists of item Bundles, and each item is tagged with a receiver id and a
 * numeric UI type: 0 header, 2 subscription, 3 head loading, 4 comment, 6 footer loading and 11
 * album entry. The instance methods call AppRepository's main service, check the reply with
 * ApiResponse.isSuccess, and fall back to failure Bundles when a call throws or its reply fails.
 * HistoryStore supplies the locally saved like state for news and comments.
 */
package com.sylato.rmt.detail

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.comment.ui.HistoryStore
import app.comment.ui.LoadState
import app.comment.ui.LikeRequestCollector
import app.cache.UserInfoPrefsProvider
import app.subscription.content.SubscriptionContentType
import app.subscription.edit.UserSubscriptionRepository
import app.log2.formatDuration
import app.log2.formatRelativeTime
import app.log2.logInfo as infoMessage
import com.szpmc.rmt.R
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.CommentModel
import com.sylato.rmt.repository.NewsDataModel
import com.sylato.rmt.repository.NewsDetailModel
import com.sylato.rmt.ui.view.ReplyCommentLayout
import kotlinx.coroutines.Dispatchers

/**
 * Holds no state of its own; every method starts a fresh liveData block, so each call makes a new
 * request.
 */
class NewsDetailViewModel : AppBaseViewModel() {

    companion object {
        /**
         * One shared instance whose success flag is false; getVideoNewsDetailData emits this same
         * object for every failed load.
         */
        val successResponse = Bundle().apply { putBoolean("b_response_success_key", false) }

        @JvmStatic
        fun isResponseSuccess(responseData: Bundle) = responseData.getBoolean("b_response_success_key")

        /**
         * Returns null when the replies are null or empty; otherwise each reply keeps its position
         * in the list as its index, so the third reply gets index 2.
         */
        private fun buildReplyComments(comment: CommentModel) = comment.replyComments?.takeIf { it.isNotEmpty() }?.let { replies ->
            ArrayList<ReplyCommentLayout.ReplyItemData>().also { replyComments ->
                replies.forEachIndexed { index, reply ->
                    replyComments.add(
                        ReplyCommentLayout.ReplyItemData(
                            reply.pk,
                            reply.author?.name,
                            reply.content,
                            reply.replyAuthor?.name,
                            index
                        )
                    )
                }
            }
        }

        /**
         * Footer row (UI type 6) placed after the comments; the state is stored as an Int under
         * this key.
         */
        fun buildNextLoadingItem(state: LoadState, receiverId: String): Bundle {
            return Bundle().apply {
                putString("s_item_event_receiver_id_key", receiverId)
                putInt("i_item_ui_type_key", 6)
                putInt("b_comment_loading_next_state_key", state.stateValue)
            }
        }

        /**
         * Head row (UI type 3) placed before the comments, showing the state of the first comment
         * load.
         */
        fun buildLoadingItem(state: LoadState, receiverId: String): Bundle {
            return Bundle().apply {
                putString("s_item_event_receiver_id_key", receiverId)
                putInt("i_item_ui_type_key", 3)
                putInt("i_comment_loading_state_key", state.stateValue)
            }
        }

        /**
         * Fallback for a comment load that failed or threw: one Error row, a head row while
         * initializing or a footer row when paging.
         */
        fun buildCommentAreaData(receiverId: String, isInitializing: Boolean): Bundle {
            return Bundle().apply {
                val loadingState = LoadState.Error
                val commentAreaData = ArrayList<Bundle>().also { data ->
                    infoMessage("VideoNewsDetail ---> in isInitializing 1 $isInitializing")
                    if (isInitializing) {
                        data.add(buildLoadingItem(loadingState, receiverId))
                    } else {
                        data.add(buildNextLoadingItem(loadingState, receiverId))
                    }
                }
                putParcelableArrayList("pa_comment_area_data_key", commentAreaData)
            }
        }

        /**
         * Top-level keys carry the article's API URLs and parcelables, and the item list holds, in
         * order, the header, the subscription (if there is one) and the comment loading row; the
         * success flag is always set to true at the end.
         */
        fun buildNewsDetailBundle(news: NewsDetailModel, receiverId: String, onlyShowSeparator: Boolean): Bundle {
            return Bundle().apply {
                putString("s_like_api_url_key", news.likeApiUrl)
                putString("s_unlike_api_url_key", news.unlikeApi)
                putString("s_get_comment_list_api_url_key", news.commentApiUrl)
                putString("s_read_stat_url_key", news.readStatUrl)
                putString("s_detail_pk_key", news.pk)
                putString("s_fav_url_key", news.favApi)
                putString("s_un_fav_url_key", news.unFavApi)
                putParcelable("p_share_info_obj_key", news.shareInfo)
                putString("s_report_web_url_key", news.reportUrl)
                putString("s_delete_post_api_url_key", news.removeApi)
                putString("s_post_author_id_key", news.authorUid)
                putParcelable("p_video_ui_obj_key", news.videoInfo)

                /** Setting up news data **/
                val dbHelper = HistoryStore()
                val newsDataBundle = Bundle().apply {
                    putString("s_item_event_receiver_id_key", receiverId)
                    putInt("i_item_ui_type_key", 0)
                    putString("s_news_title_key", news.title)
                    putString("s_news_author_key", news.author)
                    putString("s_news_date_key", formatRelativeTime(news.datetime))
                    // The like flag comes from local history, not from the server reply.
                    putBoolean("b_news_like_flag_key", dbHelper.isLikedNews(news.pk))
                }

                /** Setting up recommended subscription data **/
                val subscriptionBundle = news.recommendSubscription?.let { subscription ->
                    Bundle().apply {
                        putString("s_item_event_receiver_id_key", receiverId)
                        putInt("i_item_ui_type_key", 2)
                        // Counts as not subscribed when the subscription item or its pk is null.
                        putBoolean("b_news_subscribe_flag_key", subscription.subscriptionItemModel?.pk?.let { itemPk -> UserSubscriptionRepository(SubscriptionContentType.News).isSubscribed(itemPk) } ?: false)
                        putParcelable("p_news_subscription_obj_key", subscription)
                    }
                }

                /** Setting up comment data **/
                val loadingState = if (news.commentApiUrl.isNullOrBlank()) LoadState.Empty else LoadState.Initializing
                // With a null or blank comment URL the row starts as Empty, so no comment load is
                // expected; otherwise it starts as Initializing.
                val loadingBundle = buildLoadingItem(loadingState, receiverId)

                // The separator flag goes onto the header item, not onto the outer Bundle.
                val newsDetailData = ArrayList<Bundle>().also { data ->
                    newsDataBundle.putBoolean("b_only_show_separator_key", onlyShowSeparator)
                    data.add(newsDataBundle)
                    if (subscriptionBundle != null) data.add(subscriptionBundle)
                    data.add(loadingBundle)
                }
                putParcelableArrayList("pa_list_ui_array_key", newsDetailData)

                // Audio info is attached only when the full detail is shown, not the
                // separator-only form.
                if (!onlyShowSeparator) putParcelable("p_audio_obj_key", news.audioInfo)
                putBoolean("b_response_success_key", true)
            }
        }

        /**
         * Builds one entry (UI type 11) for each non-null album item.
         */
        fun buildVideoAlbumListData(albumNews: ArrayList<NewsDataModel?>, currentIndex: Int, receiverId: String): ArrayList<Bundle> {
            val albumListData = ArrayList<Bundle>()
            albumNews.forEachIndexed { index, newsDataModel ->
                if (newsDataModel == null) return@forEachIndexed
                val newsData = Bundle().apply {
                    putString("s_item_event_receiver_id_key", receiverId)
                    putInt("i_item_ui_type_key", 11)
                    putString("s_video_album_item_title_key", newsDataModel.title)
                    putBoolean("b_video_is_selected_flag_key", currentIndex == index)
                    putString("s_video_album_duration_key", formatDuration(newsDataModel.videoInfoModel?.videoDuration))
                    // The first picture is the thumbnail; with no pictures the value is null.
                    putParcelable("p_video_album_thumbnail_obj_key", newsDataModel.pics?.getOrNull(0))
                    newsDataModel.openInfoModel.also { openInfo ->
                        infoMessage("VideoNewsDetail buildVideoAlbumListData openInfo is null ?: ${openInfo == null}")
                        putParcelable("p_video_album_open_info_obj_key", openInfo)
                    }
                    putString("s_video_album_rank_key", newsDataModel.rank)
                }
                albumListData.add(newsData)
            }
            return albumListData
        }
    }

    /**
     * Emits exactly one Bundle, either the full detail or the shared Bundle with its flag set to
     * false.
     */
    fun getVideoNewsDetailData(videoDetailApi: String, receiverId: String): LiveData<Bundle> {
        return liveData(Dispatchers.IO) {
            val newsDetailResponse = try {
                // A reply that is not a success, or one with null data, gives null here and falls
                // to the failure branch.
                val detailResponse = AppRepository.getMainService().getNewsDetailData(videoDetailApi).takeIf { ApiResponse.isSuccess(it) }?.data?.let {
                    buildNewsDetailBundle(it, receiverId, false)
                }
                if (detailResponse != null) {
                    // buildNewsDetailBundle always sets the flag to true, so a non-null Bundle
                    // passes this check.
                    if (isResponseSuccess(detailResponse)) detailResponse else successResponse
                } else {
                    successResponse
                }
            } catch (e: Throwable) {
                successResponse
            }
            emit(newsDetailResponse)
        }
    }

    /**
     * isInitializing picks the head row (first load) or the footer row (next page) for the status
     * rows it adds.
     */
    fun getContentCommentsResponse(commentUrl: String, receiverId: String, isInitializing: Boolean): LiveData<Bundle> {
        return liveData(Dispatchers.IO) {
            val commentListBundle = try {
                // The failure fallback at the end covers a reply that is not a success and a reply
                // with null data.
                AppRepository.getMainService().getCommentListResponse(commentUrl).takeIf { ApiResponse.isSuccess(it) }?.data?.run {
                    Bundle().apply {
                        /** Comment content info **/
                        val commentAreaData = ArrayList<Bundle>()
                        // The same info object is stored under this key and, below, under the API
                        // info key.
                        putParcelable("p_comment_list_info_obj_key", info)
                        (commentCounts?.toIntOrNull() ?: 0).also { counts ->
                            infoMessage("VideoNewsDetail ---> getCommentCount:$counts")
                            // A missing or non-numeric count such as "12a" is stored as 0.
                            putInt("i_comment_counts_key", counts)
                        }
                        putParcelable("p_api_info_obj_key", info)

                        comments?.takeIf { it.isNotEmpty() }?.run {
                            infoMessage("VideoNewsDetail ---> in nonEmptyComments")
                            // On the first load a Complete head row goes before the comments,
                            // taking the place of the Initializing row from the detail Bundle.
                            if (isInitializing) commentAreaData.add(buildLoadingItem(LoadState.Complete, receiverId))
                            // Null comments are skipped; each remaining one becomes a comment item
                            // (UI type 4) with its replies and its local like state.
                            forEach { comment ->
                                comment?.run {
                                    val commentAreaItem = Bundle().apply {
                                        putString("s_item_event_receiver_id_key", receiverId)
                                        putInt("i_item_ui_type_key", 4)
                                        putParcelable("p_comment_obj_key", this@run)
                                        putParcelableArrayList("pa_comment_reply_array_key", buildReplyComments(this@run))
                                        putBoolean("b_comment_like_state_key", HistoryStore().isLiked(pk))
                                        putParcelable("p_api_info_obj_key", info)
                                    }
                                    commentAreaData.add(commentAreaItem)
                                }
                            }

                            /** Pagination state check **/
                            putString("s_get_next_comment_list_url_key", nextUrl ?: "")
                            // A non-blank next URL adds an Initializing footer so the next page
                            // can be requested; a null or blank one adds a NoMore footer and is
                            // stored as "".
                            val nextItem = if (nextUrl.isNullOrBlank()) null else buildNextLoadingItem(LoadState.Initializing, receiverId)
                            commentAreaData.add(nextItem ?: buildNextLoadingItem(LoadState.NoMore, receiverId))
                        } ?: run {
                            infoMessage("VideoNewsDetail ---> in isInitializing 2")
                            // With no comments, the first load shows Empty, while a later page
                            // only closes the list with NoMore.
                            if (isInitializing) {
                                commentAreaData.add(buildLoadingItem(LoadState.Empty, receiverId))
                            } else {
                                commentAreaData.add(buildNextLoadingItem(LoadState.NoMore, receiverId))
                            }
                        }

                        putParcelableArrayList("pa_comment_area_data_key", commentAreaData)
                    }
                } ?: buildCommentAreaData(receiverId, isInitializing)
            } catch (e: Throwable) {
                infoMessage("VideoNewsDetail ---> in onFailure $e")
                // Any exception gives the same Error fallback as a reply that is not a success.
                buildCommentAreaData(receiverId, isInitializing)
            }
            emit(commentListBundle)
        }
    }

    /** Likes or unlikes the article at [apiUrl]; the request and its result are [LikeRequestCollector]'s. */
    fun signLikeLD(apiUrl: String, newsPk: String, isAdd: Boolean): LiveData<Bundle> =
        liveData(Dispatchers.IO) { LikeRequestCollector(newsPk, isAdd, apiUrl).collect(this) }

    /**
     * The same request serves both favourite and unfavourite; the caller picks the action through
     * apiUrl.
     */
    fun changeAndSendCollectState(apiUrl: String): LiveData<Bundle> {
        return liveData(Dispatchers.IO) {
            val collectResponseBundle = Bundle().apply {
                val response = try {
                    AppRepository.getMainService().sendFavOrUnFav(apiUrl)
                } catch (e: Throwable) {
                    null
                }
                // On an exception the response is null and is passed to isSuccess as null.
                val isSuccess = ApiResponse.isSuccess(response)
                putBoolean("b_response_success_key", isSuccess)
            }
            emit(collectResponseBundle)
        }
    }

    /**
     * isLiked is the state before the tap; the new state is its inverse.
     */
    fun changeCommentLikeState(apiUrl: String, commentId: String, isLiked: Boolean): LiveData<Bundle> {
        return liveData(Dispatchers.IO) {
            val likeResponseBundle = Bundle().apply {
                // For example, isLiked = true stores false in the like history and sends the
                // request.
                val likeFlag = !isLiked
                val response = try {
                    // Local history is written before the network call, so it changes even when
                    // the request then fails or throws, and if this write throws the request is
                    // never sent.
                    HistoryStore().updateHistoryList(commentId, likeFlag, "like_history_list_key")
                    AppRepository.getMainService().sendLikeOrUnlikeComment(apiUrl, commentId)
                } catch (e: Throwable) {
                    null
                }
                val isSuccess = ApiResponse.isSuccess(response)
                putBoolean("b_response_success_key", isSuccess)
            }
            emit(likeResponseBundle)
        }
    }

    /**
     * replyCommentId and replyName are set only when replying to another comment; they are copied
     * onto the new comment item.
     */
    fun sendComment(receiverId: String, newsPk: String, commentContent: String, sendCommentUrl: String?, replyCommentId: String?, replyName: String?): LiveData<Bundle> {
        return liveData(Dispatchers.IO) {
            val sendCommentBundle = try {
                // Reads the signed-in user's id from the user info preferences.
                val userId = lazy(UserInfoPrefsProvider).value.getString("u_id_key", null)
                if (userId == null) {
                    infoMessage("App user isn't uid info !!!")
                    // Returning here ends the block without emitting, so observers get no value at
                    // all for a missing user id or comment URL.
                    return@liveData
                }
                if (sendCommentUrl == null) {
                    infoMessage("App sendCommentUrl is null !!!")
                    return@liveData
                }
                Bundle().apply {
                    // A null replyCommentId is sent as "", which makes the comment a top-level
                    // one.
                    val response = AppRepository.getMainService().sendNewsComment(sendCommentUrl, newsPk, commentContent, userId, replyCommentId ?: "")
                    // The API message is kept whether the send succeeds or not, so the caller can
                    // show it either way.
                    putString("s_send_comment_api_msg_key", response.msg)
                    response.takeIf { ApiResponse.isSuccess(it) }?.data?.run {
                        val newCommentBundle = Bundle().apply {
                            putString("s_item_event_receiver_id_key", receiverId)
                            putInt("i_item_ui_type_key", 4)
                            infoMessage("replyNewComment 0 commentItemData:${comment.content} replyCommentId:$replyCommentId")
                            putParcelable("p_comment_obj_key", comment)
                            putString("s_reply_comment_id_key", replyCommentId)
                            putString("s_reply_comment_name_key", replyName)
                        }
                        putParcelable("bun_new_comment_obj_key", newCommentBundle)
                        putBoolean("b_send_comment_state_key", true)
                    } ?: run {
                        putBoolean("b_send_comment_state_key", false)
                    }
                }
            } catch (e: Throwable) {
                // A thrown request gives a Bundle that holds only the false state, with no API
                // message.
                Bundle().apply { putBoolean("b_send_comment_state_key", false) }
            }
            emit(sendCommentBundle)
        }
    }

    /**
     * Emits one Bundle with a message to show and a success flag.
     */
    fun deleteComment(apiUrl: String, commentId: String): LiveData<Bundle> {
        return liveData(Dispatchers.IO) {
            val response = try {
                AppRepository.getMainService().deleteComment(apiUrl, commentId)
            } catch (e: Throwable) {
                null
            }

            // Only a success reply gives the localized delete-success text.
            val deleteItemResponse = response?.takeIf { ApiResponse.isSuccess(it) }?.let {
                Bundle().apply {
                    putString("s_api_msg_key", RmtApplication.instance.getString(R.string.post_delete_success_msg_txt))
                    putBoolean("b_response_success_key", true)
                }
            }

            // Built on every call but emitted only on failure; it uses the server's message when
            // there is one, or else the localized failure text.
            val errorMessage = Bundle().apply {
                putString("s_api_msg_key", response?.msg ?: RmtApplication.instance.getString(R.string.post_delete_fail_msg_txt))
                putBoolean("b_response_success_key", false)
            }

            // A thrown request and a reply that is not a success both end up here as errorMessage.
            emit(deleteItemResponse ?: errorMessage)
        }
    }
}
