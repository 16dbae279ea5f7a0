/*
 * Turns comment API responses into Bundles that describe the rows of a comment list, and hands
 * each result to the UI through a LiveData that runs on the IO dispatcher and emits once.
 * getContentCommentsResponse loads a content item's comment list, and getCommentDetail loads one
 * comment with its replies. Both convert each comment with buildCommentBundle and then add a
 * footer item, chosen by whether nextUrl is blank. When a response fails or has no data, they emit
 * NewsDetailViewModel.buildCommentAreaData instead. The Bundle keys written here are what the
 * list's view holders read.
 */
package com.sylato.rmt.detail.flow

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.comment.ui.HistoryStore
import app.comment.ui.LoadState
import app.log2.AppUtils
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.detail.NewsDetailViewModel
import com.sylato.rmt.repository.ApiInfoModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.CommentDataModel
import com.sylato.rmt.repository.CommentDetailDataModel
import com.sylato.rmt.repository.CommentModel
import com.sylato.rmt.repository.local.VideoPagerPreference
import kotlinx.coroutines.Dispatchers

class VideoCommentViewModel : AppBaseViewModel() {
    /**
     * Builds one comment row, recursing into replyComments as deep as they nest. Replies keep the
     * default type 4. Their reply-target id, reply-target name and main pk are then overwritten
     * with the parent's pk and author name, so a nested reply points at the comment that contains
     * it and not at itself.
     */
    private fun buildCommentBundle(
        receiverId: String,
        comment: CommentModel,
        apiInfo: ApiInfoModel?,
        type: Int = 4
    ): Bundle {
        return bundleOf(
            "s_item_event_receiver_id_key" to receiverId,
            "i_item_ui_type_key" to type,
            "p_comment_obj_key" to comment,
            "s_reply_comment_id_key" to comment.pk,
            "s_reply_comment_name_key" to comment.author?.name,
            "s_main_comment_pk_key" to comment.pk,
        ).apply {
            comment.replyComments?.takeIf { it.isNotEmpty() }?.let {
                val list = ArrayList<Bundle>()
                it.forEach {
                    val bundle = buildCommentBundle(receiverId, it, apiInfo)
                    bundle.putString("s_main_comment_pk_key", comment.pk)
                    bundle.putString("s_reply_comment_id_key", comment.pk)
                    bundle.putString("s_reply_comment_name_key", comment.author?.name)
                    list.add(bundle)
                }
                putParcelableArrayList("pa_comment_reply_array_key", list)
            }
            // Like state comes from a new HistoryStore for each comment, keyed by the comment's
            // pk.
            val historyStore = HistoryStore()
            val isLikeComment = historyStore.isLiked(comment.pk)
            putBoolean("b_comment_like_state_key", isLikeComment)
            putParcelable("p_api_info_obj_key", apiInfo)
            // If the server reports no like count but the comment is liked locally, the count is
            // raised by one, so the liked flag and the number agree. This changes the same
            // CommentModel that was put into the bundle above.
            if (!comment.hasLikeNum() && isLikeComment) {
                comment.plusOneLikeNum()
            }
        }
    }

    /**
     * Builds the comment area for a content item. The isInitializing flag only matters when no
     * comments come back. When it is true, no footer is added. When it is false, a NoMore footer
     * ends the list. Failures are caught and replaced by the fallback bundle at the end.
     */
    fun getContentCommentsResponse(commentUrl: String,receiverId: String, isInitializing: Boolean, newsId: String?): LiveData<Bundle> {
        return liveData(Dispatchers.IO) {
            val result: Bundle? = try {
                val response = AppRepository.getMainService().getCommentListResponse(commentUrl,"1")
                val commentDataModel: CommentDataModel? = if (ApiResponse.isSuccess(response)) {
                    response.data as CommentDataModel?
                } else {
                    null
                }
                if (commentDataModel == null) {
                    NewsDetailViewModel.buildCommentAreaData(receiverId,isInitializing)
                } else {
                    buildSuccessBundle {
                        val list = ArrayList<Bundle>()
                        // The count arrives as a string, and anything that doesn't parse as an Int
                        // becomes 0: "12" gives 12, while null or "1.2k" gives 0.
                        val count = commentDataModel.commentCounts?.toIntOrNull() ?: 0
                        AppUtils.log(msg = "VideoNewsDetail ---> getCommentCount:$count")
                        putInt("i_comment_counts_key", count)
                        // The parsed count is stored against newsId, including 0 when parsing
                        // failed.
                        VideoPagerPreference().recordCommentCountOfNews(newsId,count)
                        putParcelable("p_api_info_obj_key", commentDataModel.info)
                        commentDataModel.comments?.takeIf { it.isNotEmpty() }?.let {
                            AppUtils.log(msg = "VideoNewsDetail ---> in nonEmptyComments")
                            it.forEach {
                                // Null entries in the comment list are skipped, not turned into
                                // rows.
                                it ?: return@forEach
                                list.add(buildCommentBundle(receiverId, it, commentDataModel.info))
                            }
                            // A missing next URL is stored as an empty string here, whereas
                            // getCommentDetail stores null.
                            putString("s_get_next_comment_list_url_key", commentDataModel.nextUrl ?: "")
                            // A non-blank next URL adds an Initializing footer, so another page
                            // can load. Otherwise the footer is NoMore.
                            val loadState = if (!commentDataModel.nextUrl.isNullOrBlank()) {
                                NewsDetailViewModel.buildNextLoadingItem(LoadState.Initializing, receiverId)
                            } else {
                                NewsDetailViewModel.buildNextLoadingItem(LoadState.NoMore, receiverId)
                            }
                            list.add(loadState)
                        } ?: let {
                            AppUtils.log(msg = "VideoNewsDetail ---> in isInitializing 2")
                            if (!isInitializing) {
                                list.add(NewsDetailViewModel.buildNextLoadingItem(LoadState.NoMore, receiverId))
                            }
                        }
                        putParcelableArrayList("pa_comment_area_data_key", list)
                    }
                }
            } catch (e: Throwable) {
                AppUtils.logError(e,msg = "VideoNewsDetail ---> in onFailure ")
                null
            }
            emit(result ?: NewsDetailViewModel.buildCommentAreaData(receiverId,isInitializing))
        }
    }

    /**
     * Loads one comment and its replies. A thrown request is turned into a failed response by
     * ApiResponse.createFail, so it takes the same null path as an unsuccessful response and emits
     * the fallback bundle.
     */
    fun getCommentDetail(apiUrl: String,receiverId: String,apiInfo: ApiInfoModel?, isInitializing: Boolean) = liveData(Dispatchers.IO) {
        val response = kotlin.runCatching {
            AppRepository.getMainService().getCommentDetail(apiUrl)
        }.getOrElse { ApiResponse.createFail(it) }
        val commentDetailDataModel: CommentDetailDataModel? = ApiResponse.isSuccess(response).takeIf { it }
            ?.let { response.data as CommentDetailDataModel? }
        val result = if (commentDetailDataModel != null) {
            buildSuccessBundle {
                val list = ArrayList<Bundle>()
                putParcelable("p_api_info_obj_key", apiInfo)
                // The parent comment row is added only on an initializing load, so later pages
                // hold only replies.
                commentDetailDataModel.comment?.takeIf { isInitializing }?.let {
                    list.add(buildCommentBundle(receiverId, it, apiInfo))
                }
                commentDetailDataModel.replyComments?.takeIf { it.isNotEmpty() }?.let {
                    AppUtils.log(msg = "VideoNewsDetail ---> in nonEmptyComments")
                    it.forEach {
                        it ?: return@forEach
                        // Direct replies use type 20. Unlike nested replies in buildCommentBundle,
                        // their reply-target id and name are their own, while the main pk is the
                        // parent comment's pk.
                        val bundle = buildCommentBundle(receiverId, it, apiInfo, type = 20)
                        bundle.putString("s_reply_comment_id_key", it.pk)
                        bundle.putString("s_reply_comment_name_key", it.author?.name)
                        bundle.putString("s_main_comment_pk_key", commentDetailDataModel.comment?.pk)
                        list.add(bundle)
                    }
                }
                // An empty next URL is stored as null, not as an empty string.
                putString("s_get_next_comment_list_url_key", commentDetailDataModel.nextUrl.takeIf { !it.isNullOrEmpty() })
                val loadState = if (!commentDetailDataModel.nextUrl.isNullOrBlank()) {
                    NewsDetailViewModel.buildNextLoadingItem(LoadState.Initializing, receiverId)
                } else {
                    NewsDetailViewModel.buildNextLoadingItem(LoadState.NoMore, receiverId)
                }
                list.add(loadState)
                putParcelableArrayList("pa_comment_area_data_key", list)
            }
        } else {
            null
        }
        emit(result ?: NewsDetailViewModel.buildCommentAreaData(receiverId,isInitializing))
    }
}
