/*
 * Applies a page of comment rows, delivered in a Bundle, to the item list of a VideoCommentAdapter
 * and sends the matching adapter change notifications. The holder pairs the adapter with its
 * comment type. updateComments either replaces the whole comment area, when the new page starts
 * with a header row, or appends to it after dropping a notice row. Rows are Bundles told apart by
 * their "i_item_ui_type_key" int, where 3 marks the comment header and 6 the notice.
 */
package app.comment.ui.action

import android.os.Bundle
import app.log2.AppUtils
import com.sylato.rmt.detail.flow.VideoCommentAdapter
import com.sylato.rmt.detail.flow.VideoCommentDialogFragment

class CommentDataHolder(
    private val mAdapter: VideoCommentAdapter,
    private val mCommentType: VideoCommentDialogFragment.CommentType
) {
    val adapter: VideoCommentAdapter
        get() = mAdapter
    val commentType: VideoCommentDialogFragment.CommentType
        get() = mCommentType

    /**
     * A missing or empty list leaves the adapter untouched; a null first row gives a null type and
     * so takes the append path.
     */
    fun updateComments(commentResponse: Bundle) {
        val parcelableArrayList = commentResponse.getParcelableArrayList<Bundle>("pa_comment_area_data_key")
        parcelableArrayList?.run {
            if (isEmpty()) {
                return@run
            }
            AppUtils.logD(msg = "VideoNewsDetail in onLoadNextComment4")
            val firstItemType = first()?.getInt("i_item_ui_type_key", -1)
            if (firstItemType == 3) {
                //首条是评论头时，先移除旧的评论头及其之后的所有条目
                val oldCommentHeaderIndex = mAdapter.items.indexOfFirst { it.getInt("i_item_ui_type_key", -1) == 3 }
                // The size is captured before any removal so the notified range covers every
                // removed row.
                val oldCommentItemSize = mAdapter.items.size
                oldCommentHeaderIndex.takeIf { it != -1 }?.let { headerIndex ->
                    for (index in (oldCommentItemSize - 1) downTo headerIndex) {
                        // Removing from the end down to the header keeps each lower index valid;
                        // with 10 items and the header at 4, indices 9 down to 4 go, six rows.
                        mAdapter.items.removeAt(index)
                        AppUtils.logD(msg = "VideoNewsDetail comment area full updateOrInit -> removeAt:$index")
                    }
                    AppUtils.logD(
                        msg = "VideoNewsDetail comment area full updateOrInit -> oldCommentHeaderIndex: $oldCommentHeaderIndex oldCommentItemSize: $oldCommentItemSize"
                    )
                    // With the same numbers this notifies (4, 6); if there is no old header,
                    // nothing is removed and the new rows are simply appended.
                    mAdapter.notifyItemRangeRemoved(oldCommentHeaderIndex, (oldCommentItemSize - oldCommentHeaderIndex))
                }
                val insertPosition = mAdapter.items.size
                mAdapter.items.addAll(this)
                mAdapter.notifyItemRangeInserted(insertPosition, this.size)
                AppUtils.logD(
                    msg = "VideoNewsDetail comment area full updateOrInit -> insertPosition: $insertPosition add size: ${this.size}"
                )
            } else {
                //如果列表里面有notice类型的先移除
                mAdapter.items.find { it.getInt("i_item_ui_type_key", -1) == 6 }?.run {
                    // Only the first notice row is removed, and its position is read before
                    // removal so the notification uses the index it had.
                    val removeIndex = mAdapter.items.indexOf(this)
                    mAdapter.items.removeAt(removeIndex)
                    mAdapter.notifyItemRemoved(removeIndex)
                }
                val insertPosition = mAdapter.items.size
                mAdapter.items.addAll(this)
                mAdapter.notifyItemRangeInserted(insertPosition, this.size)
                AppUtils.logD(
                    msg = "VideoNewsDetail comment area append comment -> insertPosition: $insertPosition add size: ${this.size}"
                )
            }
        }
    }
}
