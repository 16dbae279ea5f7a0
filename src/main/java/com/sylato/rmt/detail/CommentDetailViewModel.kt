/*
 * Loads one comment thread from a URL on the IO dispatcher and emits a single result Bundle
 * through a LiveData. The response is flattened into row Bundles: the parent comment, each
 * non-null reply, then a trailing load-more footer. All rows carry the same receiver ids. Comment
 * rows come from commentBundler and the footer from stateBundler, and the list is wrapped in a
 * CommentListSuccessResult. A thrown or unsuccessful request gives a failure bundle instead.
 */
package com.sylato.rmt.detail

import android.os.Bundle
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.comment.ui.CommentListSuccessResult
import app.comment.ui.CommentLogErrorResult
import app.comment.ui.HistoryStore
import app.comment.ui.LoadState
import app.log2.AppUtils
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.CommentModel
import kotlinx.coroutines.Dispatchers

class CommentDetailViewModel : AppBaseViewModel() {

    companion object {
        /**
         * Kept on the companion so it can be called without a view model instance. The like flag
         * is read from HistoryStore by the comment's pk when the row is built, so later like
         * changes are not reflected in an existing row.
         */
        val commentBundler: (String, CommentModel, String?) -> Bundle =
            { receiverId: String, comment: CommentModel, parentReceiverId: String? ->
                val commentId = comment.pk

                Bundle().apply {
                    // 发送回复事件ReceiverId
                    putString("s_item_event_receiver_id_key", receiverId)
                    // 评论事件ReceiverId
                    putString("s_item_event_parent_receiver_id_key", parentReceiverId)
                    // UI type
                    putInt("i_item_ui_type_key", 20)
                    // comment data
                    putParcelable("p_comment_obj_key", comment)

                    putBoolean(
                        "b_comment_like_state_key",
                        HistoryStore().isLiked(commentId)
                    )
                }
            }
    }

    /**
     * Builds the footer row. It uses the same receiver keys as comment rows but type 6 instead of
     * 20, and stores the LoadState's stateValue.
     */
    private val stateBundler: (String, LoadState, String?) -> Bundle =
        { receiverId: String, state: LoadState, parentReceiverId: String? ->
            Bundle().apply {
                // 发送回复事件ReceiverId
                putString("s_item_event_receiver_id_key", receiverId)
                // 评论事件ReceiverId
                putString("s_item_event_parent_receiver_id_key", parentReceiverId)
                putInt("i_item_ui_type_key", 6)
                putInt("b_comment_loading_next_state_key", state.stateValue)
            }
        }

    fun getCommentDetailListData(
        apiUrl: String,
        receiverId: String,
        fromCommentId: String?,
        showEmptyList: Boolean
    ): LiveData<Bundle> = liveData(Dispatchers.IO) {

        // runCatching turns a thrown network or parsing error into null, so it takes the same
        // failure branch as an unsuccessful response.
        val apiResponse = runCatching { AppRepository.getMainService().getCommentDetail(apiUrl) }
            .getOrNull()

        AppUtils.log("FooterItemState apiUrl:$apiUrl")

        emit(when {
            apiResponse == null || !ApiResponse.isSuccess(apiResponse) -> buildFailureBundle(CommentLogErrorResult)
            else -> {
                AppUtils.log("FooterItemState 1")
                // Data with neither a parent comment nor any reply falls through to
                // buildSuccessBundle with no result list.
                apiResponse.data?.takeIf { it.comment != null || !it.replyComments.isNullOrEmpty() }
                    ?.let { detailDataModel ->
                        var comment_id: String? = null
                        var hasNext = false
                        val dataList = ArrayList<Bundle>()
                        // With showEmptyList set, the parent row is left out and comment_id stays
                        // null. Example: a parent, 3 replies and showEmptyList false give 5 rows:
                        // the parent, 3 replies and the footer.
                        if (!showEmptyList && detailDataModel.comment != null) {
                            dataList.add(commentBundler(receiverId, detailDataModel.comment!!, fromCommentId))
                            comment_id = detailDataModel.comment!!.pk
                        }
                        detailDataModel.replyComments?.forEach {
                            // Null entries in the reply list are skipped rather than turned into
                            // rows.
                            if (it != null) {
                                dataList.add(commentBundler(receiverId, it, fromCommentId))
                            }
                        }

                        // 加载下一页状态
                        dataList.add(
                            stateBundler(
                                receiverId,
                                detailDataModel.nextUrl?.takeIf {
                                    // The footer is Initializing, and hasNext becomes true, only
                                    // when nextUrl is a valid URL and this page had replies.
                                    // Otherwise it is NoMore, so a page with no replies ends
                                    // paging even if a next URL came back.
                                    URLUtil.isValidUrl(it) &&
                                            !detailDataModel.replyComments.isNullOrEmpty()
                                }?.let {
                                    hasNext = true
                                    LoadState.Initializing
                                } ?: LoadState.NoMore,
                                fromCommentId
                            )
                        )

                        buildSuccessBundle(
                            CommentListSuccessResult(
                                dataList,
                                apiResponse,
                                comment_id,
                                hasNext
                            )
                        )
                    } ?: buildSuccessBundle()
            }
        })
    }
}
