/*
 * Flips the like state of one comment in the on-screen list, then asks the server to match and
 * broadcasts the click. invoke reads the comment pk and an optional reply id from its arguments.
 * It finds the matching item in the adapter from context.dataNotifier, inverts that item's like
 * flag and its CommentModel count, and refreshes the row. Only if an item was updated does it pick
 * the like or unlike URL and start changeCommentLikeState once per arguments Bundle. Unless the pk
 * is missing, it then posts a copy of the arguments tagged ClickCommentLikeBtn to the bus of
 * context.receiverIdentity, when that is set.
 */
package app.comment.ui.action

import android.os.Bundle
import app.comment.ui.EventType
import app.comment.ui.NoOpObserver
import com.sylato.rmt.detail.flow.VideoCommentDialogFragment.CommentType
import common.bus.EventBus
import app.log2.logMessage
import com.sylato.rmt.repository.ApiInfoModel
import com.sylato.rmt.repository.CommentModel

class CommentLikeReverser(
    private val arguments: Bundle,
    private val context: CommentViewContext
) :
    () -> Unit {
    override fun invoke() {
        // Without a parcelable comment that has a pk, nothing is updated, requested or posted.
        val commentId = arguments.getParcelable<CommentModel>("p_comment_obj_key")?.pk
        if (commentId == null) {
            logMessage(message = "!!! ---> commentId is error")
            return
        }
        val adapter = context.dataNotifier
        val replyId = arguments.getString("s_reply_comment_id_key")
        // bundle stays null unless some item's like state was actually flipped, and that gates the
        // server request below.
        var bundle: Bundle? = null
        val screenAdapter = adapter.adapter
        when (adapter.commentType) {
            CommentType.LIST -> {
                // In LIST mode, rows of ui type 4 are matched by the reply id when present, else
                // by the comment id. Example: replyId "10" and commentId "25" find the row whose
                // comment pk is 10; the reply with pk 25 is searched for inside it.
                val relatedBeginItem = screenAdapter.items.find {
                    it.getInt(
                        "i_item_ui_type_key",
                        -1
                    ) == 4 &&
                        (it.getParcelable<CommentModel>("p_comment_obj_key")?.pk == (replyId ?: commentId))
                }
                if (relatedBeginItem == null) {
                    logMessage(
                        message = "notifyReverseCommentLikeState can't find commentId:$commentId"
                    )
                } else {
                    // The index is only needed for notifyItemChanged below.
                    val index = screenAdapter.items.indexOf(relatedBeginItem)
                    if (index >= 0) {
                        var targetBundle: Bundle
                        // replyId 不为空时，要继续处理 reply 列表里的数据
                        if (replyId.isNullOrEmpty()) {
                            targetBundle = relatedBeginItem
                        } else {
                            // Searches the row's reply list for the clicked comment and falls back
                            // to the row itself when the list or the reply is absent.
                            targetBundle =
                                relatedBeginItem.getParcelableArrayList<Bundle>("pa_comment_reply_array_key")
                                    ?.find {
                                        it.getParcelable<CommentModel>("p_comment_obj_key")?.pk == commentId
                                    }
                                    ?: relatedBeginItem
                        }
                        // 开始处理 targetBundle
                        val comment =
                            targetBundle.getParcelable<CommentModel>("p_comment_obj_key")
                        if (comment != null) {
                            // The stored flag is the current liked state, so true means this click
                            // cancels the like. Example: flag true and count 5 become flag false
                            // and count 4.
                            val isCancelAction =
                                targetBundle.getBoolean("b_comment_like_state_key")
                            if (isCancelAction) {
                                comment.minusOneLikeNum()
                            } else {
                                comment.plusOneLikeNum()
                            }
                            // The flag is stored inverted so that the next reversal goes the other
                            // way.
                            targetBundle.putBoolean("b_comment_like_state_key", !isCancelAction)
                            logMessage(
                                message = "notifyReverseCommentLikeState find commentId:$commentId isCancelAction:$isCancelAction"
                            )
                            // A reply's change still refreshes its parent row's index, because the
                            // reply has no row of its own.
                            screenAdapter.notifyItemChanged(index)
                            bundle = targetBundle
                        }
                    }
                }
            }
            // DETAIL mode matches any item by comment pk alone, ignoring the ui type and replyId.
            CommentType.DETAIL -> {
                val videoData = screenAdapter.items.find {
                    val comment =
                        it.getParcelable<CommentModel>("p_comment_obj_key")
                    comment?.pk == commentId
                }
                if (videoData == null) {
                    logMessage(
                        message = "notifyReverseCommentLikeState can't find commentId:$commentId"
                    )
                } else {
                    val index = screenAdapter.items.indexOf(videoData)
                    if (index >= 0) {
                        val comment =
                            videoData.getParcelable<CommentModel>("p_comment_obj_key")
                        if (comment != null) {
                            val isCancelAction =
                                videoData.getBoolean("b_comment_like_state_key")
                            if (isCancelAction) {
                                comment.minusOneLikeNum()
                            } else {
                                comment.plusOneLikeNum()
                            }
                            videoData.putBoolean("b_comment_like_state_key", !isCancelAction)

                            logMessage(
                                message = "notifyReverseCommentLikeState find commentId:$commentId isCancelAction:$isCancelAction"
                            )
                            screenAdapter.notifyItemChanged(index)
                            bundle = videoData
                        }
                    }
                }
            }
        }
        if (bundle != null) {
            // The URL and the state sent to the server come from the arguments, not from the item
            // just flipped. Example: true selects unlikeReplyUrl.
            val cancelAction = arguments.getBoolean("b_comment_like_state_key")
            val likeApiUrl = arguments.getParcelable<ApiInfoModel>("p_api_info_obj_key")

            val changeLikeApiUrl = if (likeApiUrl == null) {
                null
            } else if (cancelAction) {
                likeApiUrl.unlikeReplyUrl
            } else {
                likeApiUrl.likeReplyUrl
            }
            if (changeLikeApiUrl == null) {
                logMessage(message = "!!! ---> changeLikeApiUrl is error")
            } else if (!arguments.getBoolean("b_event_has_req_api_flag_key")) {
                // The result is observed with NoOpObserver tied to context.fragment, so nothing
                // here reacts to its outcome.
                context.detailViewModel.changeCommentLikeState(changeLikeApiUrl, commentId, cancelAction)
                    .observe(context.fragment, NoOpObserver.INSTANCE)
                arguments.putBoolean("b_event_has_req_api_flag_key", true)
            }
        }

        // The event is posted even when no item was found or no request was made.
        context.receiverIdentity?.let {
            val event = EventType.ClickCommentLikeBtn
            val observable = EventBus.get(it)
            val extras = Bundle()
            extras.putString(EventType::class.simpleName, event.name)
            // The arguments are copied in after the tag, including the request flag set above.
            extras.putAll(arguments)
            logMessage(message = "ViewEventExtension -> postEvent key: ${EventType::class.simpleName} - value: $event")
            logMessage(message = "ViewEventExtension -> to receiverUi identity $it ")
            observable.post(extras)
        }
    }
}
