/*
 * Edits the adapter's list of Bundle rows, where each row's "i_item_ui_type_key" value gives its
 * kind: 3 is the comment header, 4 is a main comment, and 6 is the row dropped before a page is
 * appended. Comment rows are matched by the pk of the CommentModel under "p_comment_obj_key". Each
 * method changes mAdapter.items directly and then sends the matching notify call, using positions
 * taken before or after the change as the call needs. The methods cover appending loaded comment
 * pages, inserting a new comment or reply, removing comments and toggling comment likes.
 */
package app.comment.ui

import android.os.Bundle
import android.webkit.URLUtil
import app.log2.AppUtils
import com.sylato.rmt.detail.NewsDetailAdapter
import com.sylato.rmt.repository.CommentModel
import com.sylato.rmt.ui.view.ReplyCommentLayout

class CommentListManager(
    private val mAdapter: NewsDetailAdapter,
) {
    @JvmField
    val adapter: NewsDetailAdapter = mAdapter

    /** The rows an album episode switch refreshes: content (0), album (1) and subscription (2). */
    fun findFirstVideoItem(): Bundle? = findFirstItem()

    /**
     * Returns only the first row of type 1; the other find methods likewise return the first match
     * or null.
     */
    fun findSecondVideoItem(): Bundle? =
        mAdapter.items.firstOrNull { it.getInt("i_item_ui_type_key", -1) == 1 }

    fun findThirdVideoItem(): Bundle? = findFooterItem()

    fun findCommentHeader(): Bundle? =
        mAdapter.items.firstOrNull { it.getInt("i_item_ui_type_key", -1) == 3 }

    fun findFirstItem(): Bundle? =
        mAdapter.items.firstOrNull { it.getInt("i_item_ui_type_key", -1) == 0 }

    fun findFooterItem(): Bundle? =
        mAdapter.items.firstOrNull { it.getInt("i_item_ui_type_key", -1) == 2 }

    /**
     * Does nothing when the response has no comment list or an empty one. A page that starts with
     * a header replaces everything from the old header to the end of the list. Any other page is
     * appended after the type 6 row is removed.
     */
    fun appendCommentPage(commentResponse: Bundle) {
        val pageItems = commentResponse
            .getParcelableArrayList<Bundle>("pa_comment_area_data_key")
            ?.takeIf { it.isNotEmpty() } ?: return

        AppUtils.logDebug(message = "VideoNewsDetail in onLoadNextComment4")
        val firstPageObj = pageItems[0]
        // A page starting with a comment header replaces the whole comment area
        if (firstPageObj != null && firstPageObj.getInt("i_item_ui_type_key", -1) == 3) {
            // If no header exists yet, nothing is removed and the page is simply appended.
            val oldCommentHeaderIndex = mAdapter.items.indexOfFirst { item ->
                val responseType = item.getInt("i_item_ui_type_key", -1)
                responseType == 3
            }

            if (oldCommentHeaderIndex >= 0) {
                // Removal runs from the last index down to the header, so each removeAt still
                // points at the intended row. For example, with size 10 and the header at 6, it
                // removes 9, 8, 7 and 6, then notifies the range (6, 4).
                val oldCommentItemSize = mAdapter.items.size
                (oldCommentItemSize - 1 downTo oldCommentHeaderIndex).forEach { index ->
                    mAdapter.items.removeAt(index)
                    AppUtils.logDebug(message = "VideoNewsDetail comment area full updateOrInit -> removeAt:$index")
                }
                AppUtils.logDebug(message = "VideoNewsDetail comment area full updateOrInit -> oldCommentHeaderIndex: $oldCommentHeaderIndex oldCommentItemSize: $oldCommentItemSize")
                mAdapter.notifyItemRangeRemoved(oldCommentHeaderIndex, oldCommentItemSize - oldCommentHeaderIndex)
            }

            // Read after the removal, so the new page lands at the current end of the list.
            val insertPosition = mAdapter.items.size
            mAdapter.items.addAll(pageItems)
            mAdapter.notifyItemRangeInserted(insertPosition, pageItems.size)
            AppUtils.logDebug(message = "VideoNewsDetail comment area full updateOrInit -> insertPosition: $insertPosition add size: ${pageItems.size}")
        } else {
            // Only the first type 6 row is removed; if there is none, the page is appended
            // directly.
            val footerIndex = mAdapter.items.indexOfFirst { item ->
                val responseType = item.getInt("i_item_ui_type_key", -1)
                responseType == 6
            }

            if (footerIndex >= 0) {
                mAdapter.items.removeAt(footerIndex)
                mAdapter.notifyItemRemoved(footerIndex)
            }

            val insertPosition = mAdapter.items.size
            mAdapter.items.addAll(pageItems)
            mAdapter.notifyItemRangeInserted(insertPosition, pageItems.size)
            AppUtils.logDebug(message = "VideoNewsDetail comment area append comment -> insertPosition: $insertPosition add size: ${pageItems.size}")
        }
    }

    /**
     * Returns the position of the inserted row. It returns -1 for every reply and for every
     * failure, because a reply changes an existing row instead of adding one.
     */
    fun insertReplyComment(oneCommentItemData: Bundle): Int {
        AppUtils.logDebug(message = "replyNewComment 21 notifyInsertOneComment")
        // A reply goes into its main comment's reply list instead of the list itself
        oneCommentItemData
            .getString("s_reply_comment_id_key")
            ?.takeIf { it.isNotBlank() }
            ?.let { pk ->
                val index = mAdapter.items.indexOfFirst { c ->
                    c.getParcelable<CommentModel>("p_comment_obj_key")?.pk == pk
                }
                // If the main comment is not found, indexOfFirst gives -1, getOrNull yields null,
                // and the method returns -1 without changes.
                val commentData = mAdapter.items.getOrNull(index) ?: return -1
                val mainCommentModel = commentData
                    .getParcelable<CommentModel>("p_comment_obj_key") ?: return -1

                // The reply count is raised before the child comment is read.
                mainCommentModel.plusOneReplyNum()

                val childComment: CommentModel = oneCommentItemData
                    .getParcelable<CommentModel>("p_comment_obj_key")
                    ?: return -1
                // The child's moreUrl replaces the main comment's only when URLUtil.isValidUrl
                // accepts it; otherwise the main comment keeps its own.
                childComment
                    .moreUrl
                    ?.let { url ->
                        if (URLUtil.isValidUrl(url)) url else null
                    }
                    ?.let { mainCommentModel.moreUrl = it }

                // A row without a reply list starts from an empty one.
                val originReplyList = commentData.getParcelableArrayList<ReplyCommentLayout.ReplyItemData>(
                    "pa_comment_reply_array_key"
                ) ?: arrayListOf<ReplyCommentLayout.ReplyItemData>()

                val userName = childComment.author?.name
                val replyName = childComment.replyAuthor?.name

                val insertReplyComment = ReplyCommentLayout.ReplyItemData(
                    childComment.pk,
                    userName, childComment.content, replyName
                )

                // Inserting at index 0 puts the newest reply first in the row.
                originReplyList.add(
                    0, insertReplyComment
                )

                // Writes the list back so a newly created list is stored in the row's Bundle.
                commentData.putParcelableArrayList(
                    "pa_comment_reply_array_key",
                    originReplyList
                )

                for (item in originReplyList) {
                    AppUtils.logDebug(message = "replyNewComment newChildComments 21.5 ${item.commentContent}")
                }

                AppUtils.logDebug(message = "replyNewComment 22 notifyItemChanged:$index mainCommentModel:${mainCommentModel.content}")
                mAdapter.notifyItemChanged(index)

                return -1
            }

        // A top-level comment goes directly below the header. The header's loading state is forced
        // to 3, and the header is refreshed only when that value actually changes.
        val oldCommentHeaderIndex = findCommentHeader()
            ?.let { commentReplyHeader ->
                val oldCommentHeaderIndex = mAdapter.items.indexOf(commentReplyHeader)

                val loadingState: Int = commentReplyHeader
                    .getInt(
                        "i_comment_loading_state_key",
                        -1
                    )

                if (loadingState != 3) {
                    commentReplyHeader.putInt(
                        "i_comment_loading_state_key",
                        3
                    )
                    mAdapter.notifyItemChanged(oldCommentHeaderIndex)
                }

                // For example, a header at index 5 gives an insert position of 6. An index of -1
                // would give 0, which the takeIf below rejects.
                oldCommentHeaderIndex + 1
            }
            ?.takeIf { it > 0 }
        // With no header there is no place to insert, so the comment is dropped and -1 is
        // returned.
        if (oldCommentHeaderIndex == null) {
            AppUtils.logDebug(message = "notifyInsertOneComment" + " insert index is error !!!")
            return -1
        }
        AppUtils.logDebug(message = "replyNewComment 25 notifyInsertOneComment" + " insertIndex:$oldCommentHeaderIndex")
        mAdapter.items.add(oldCommentHeaderIndex, oneCommentItemData)
        mAdapter.notifyItemInserted(oldCommentHeaderIndex)
        return oldCommentHeaderIndex
    }

    /**
     * Only main comment rows (type 4) are searched. When both ids are equal, the whole main
     * comment row is removed. Otherwise only the reply with commentId is taken out of that row's
     * reply list.
     */
    fun removeComment(mainCommentId: String, commentId: String) {
        AppUtils.logDebug(message = "in notifyRemoveComment mainCommentId: $mainCommentId commentId: $commentId")
        val mainNewsDetailData = mAdapter.items.firstOrNull { data ->
            data.getInt("i_item_ui_type_key", -1) == 4
                    && data.getParcelable<CommentModel>("p_comment_obj_key")?.pk == mainCommentId
        } ?: run {
            AppUtils.logDebug(message = "notifyRemoveComment can't find mainCommentId: $mainCommentId")
            return
        }
        mAdapter.items.indexOf(mainNewsDetailData)
            .takeIf {
                it >= 0
            }
            ?.let { targetIndex ->
                if (mainCommentId == commentId) {
                    mAdapter.items.remove(mainNewsDetailData)
                    mAdapter.notifyItemRemoved(targetIndex)
                    AppUtils.logDebug(message = "notifyRemoveComment targetIndex: $targetIndex")
                } else {
                    AppUtils.logDebug(message = "notifyRemoveComment child targetIndex: $targetIndex")
                    val replyCommentArrayList = mainNewsDetailData.getParcelableArrayList<ReplyCommentLayout.ReplyItemData>(
                        "pa_comment_reply_array_key"
                    )

                    replyCommentArrayList?.firstOrNull { replyCommentModel ->
                        replyCommentModel?.commentId == commentId
                    }?.let { childComment ->
                        replyCommentArrayList.remove(childComment).let {
                            if (it) {
                                mAdapter.notifyItemChanged(targetIndex)
                            }
                        }
                        AppUtils.logDebug(message = "notifyRemoveComment targetIndex: $targetIndex childComment: ${childComment.convertToItemTxt()}")
                    }
                }
            }
    }

    /**
     * Flips the like state of a main comment row. A stored true means the comment is liked, so the
     * count drops by one; false, or a missing key (read as false), raises it by one. The flag is
     * then inverted.
     */
    fun reverseCommentLike(commentId: String) {
        val commentDetail = mAdapter.items.firstOrNull { data ->
            data.getInt("i_item_ui_type_key", -1) == 4
                    && data.getParcelable<CommentModel>("p_comment_obj_key")?.pk == commentId
        } ?: run {
            AppUtils.logDebug(message = "notifyReverseCommentLikeState can't find commentId:$commentId")
            return
        }
        // A row without a CommentModel is left unchanged.
        val commentModel = commentDetail.getParcelable<CommentModel>("p_comment_obj_key") ?: return

        mAdapter.items.indexOf(commentDetail)
            .takeIf {
                it >= 0
            }
            ?.let { targetIndex ->
                val isCancelAction: Boolean = commentDetail.getBoolean(
                    "b_comment_like_state_key"
                )

                if (isCancelAction) {
                    commentModel.minusOneLikeNum()
                } else {
                    commentModel.plusOneLikeNum()
                }

                commentDetail.putBoolean(
                    "b_comment_like_state_key",
                    !isCancelAction
                )

                AppUtils.logDebug(message = "notifyReverseCommentLikeState find commentId:$commentId isCancelAction:$isCancelAction")

                mAdapter.notifyItemChanged(targetIndex)
            }
    }
}
