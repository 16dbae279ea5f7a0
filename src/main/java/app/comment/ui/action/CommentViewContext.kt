/*
 * Holds the objects a comment list shares: data holder, activity, bottom-sheet fragment, detail
 * view model and recycler view, plus the current news detail data and the identity that receives
 * follow-up events. CommentSender reads newsDetailData from here to send comments.
 * notifyRemoveComment takes a deleted comment out of the adapter. It handles top-level and reply
 * comments differently depending on the holder's comment type, then forwards the event bundle to
 * receiverIdentity.
 */
package app.comment.ui.action

import app.event.postEvent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import app.comment.ui.EventType
import app.log2.logD

import com.sylato.rmt.BaseActivity
import com.sylato.rmt.BaseBottomSheetDialogFragment
import com.sylato.rmt.detail.NewsDetailCommonData
import com.sylato.rmt.detail.NewsDetailViewModel
import com.sylato.rmt.detail.flow.VideoCommentDialogFragment.CommentType
import com.sylato.rmt.repository.CommentModel
import com.sylato.rmt.repository.local.VideoPagerPreference

class CommentViewContext(
    var dataNotifier: CommentDataHolder,
    val context: BaseActivity,
    val fragment: BaseBottomSheetDialogFragment,
    val uiIdentity: String,
    val detailViewModel: NewsDetailViewModel,
    val recyclerView: RecyclerView,
) {

    /**
     * Identity that gets the RemoveCommentItem event after a removal; while null, the event is not
     * posted.
     */
    var receiverIdentity: String? = null
    /**
     * Supplies the news pk and reply URL for sending comments; while null, no comment can be sent.
     */
    var newsDetailData: NewsDetailCommonData? = null

    val videoPagerPreference: VideoPagerPreference = VideoPagerPreference()


    /**
     * Removes comment commentId from the adapter's items and refreshes the affected row. In LIST
     * mode the bundle's main-comment pk, or commentId if absent, picks the top-level row. If that
     * pk equals commentId the whole row is removed; otherwise the matching reply is taken out of
     * the row's reply list and the row's reply count is decremented. In DETAIL mode the row whose
     * own pk equals commentId is removed. A missing match is only logged, and the event is
     * forwarded in every case.
     */
    fun notifyRemoveComment(eventValue: Bundle, commentId: String) {
        with(dataNotifier) {
            val mainCommentPk = eventValue.getString("s_main_comment_pk_key")

            logD(msg = "in notifyRemoveComment mainCommentId: $mainCommentPk commentId: $commentId")
            var targetItem: Bundle? = null
            when (commentType) {
                CommentType.LIST -> {
                    // Example: main pk A with commentId B targets row A and then reply B inside
                    // it; with no main pk, commentId alone names the row to remove.
                    val targetMainCommentId = mainCommentPk ?: commentId
                    targetItem = adapter.items.firstOrNull {
                        it.getParcelable<CommentModel>("p_comment_obj_key")?.pk == targetMainCommentId
                    }
                    targetItem?.let { listItem ->
                        val targetIndex = adapter.items.indexOf(listItem)
                        if (targetIndex == -1) {
                            return@let
                        }
                        if (targetMainCommentId == commentId) {
                            // The item is removed from the list before notifyItemRemoved, so the
                            // adapter sees the new count at that index.
                            adapter.items.remove(listItem)
                            adapter.notifyItemRemoved(targetIndex)
                            logD(msg = "notifyRemoveComment targetIndex: $targetIndex")
                        } else {
                            logD(msg = "notifyRemoveComment child targetIndex: $targetIndex")
                            listItem.getParcelableArrayList<Bundle>("pa_comment_reply_array_key")?.let { list ->
                                val childComment = list.firstOrNull {
                                    it?.getParcelable<CommentModel>("p_comment_obj_key")?.pk == commentId
                                }
                                    ?: return@let
                                // The reply count drops and the row refreshes only when the
                                // removal succeeded.
                                if (list.remove(childComment)) {
                                    listItem.getParcelable<CommentModel>("p_comment_obj_key")?.apply {
                                        minusOneReplyNum()
                                    }
                                    // The parent row stays in place; notifyItemChanged rebinds it
                                    // at the same index.
                                    adapter.notifyItemChanged(targetIndex)
                                }
                                logD(msg = "notifyRemoveComment targetIndex: $targetIndex childComment: $childComment")
                            }
                        }
                    }
                }

                CommentType.DETAIL -> {
                    targetItem = adapter.items.firstOrNull {
                        it.getParcelable<CommentModel>("p_comment_obj_key")?.pk == commentId
                    }
                    targetItem?.let {
                        val index = adapter.items.indexOf(it)
                        if (index != -1) {
                            adapter.items.remove(it)
                            adapter.notifyItemRemoved(index)
                        } else {
                            // Clearing targetItem lets the not-found log below cover this case
                            // too.
                            targetItem = null
                        }
                    }
                }
            }
            // Only logged; the event below is still forwarded.
            if (targetItem == null) {
                logD(msg = "notifyRemoveComment can't find mainCommentId: $mainCommentPk")
            }

            // Posted whether or not a row was removed, as long as receiverIdentity is set.
            receiverIdentity?.postEvent(EventType.RemoveCommentItem, eventValue)
        }
    }
}
