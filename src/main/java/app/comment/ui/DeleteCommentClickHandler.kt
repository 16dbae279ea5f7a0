/*
 * Handles the delete choice in a comment menu dialog. It reads the comment id and delete URL from
 * the menu arguments and routes the deletion by the host fragment's type. News detail screens use
 * their view model's LiveData, and comment detail screens run DeleteCommentFlow on the IO
 * dispatcher. Any other host gets a RemoveCommentItem event posted to the item's receiver.
 */
package app.comment.ui

import app.event.postEvent
import android.os.Bundle
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.afollestad.materialdialogs.MaterialDialog
import com.sylato.rmt.detail.CommentDetailFragment
import com.sylato.rmt.detail.NewsCommentMenuHelper
import com.sylato.rmt.detail.NewsDetailFragment
import kotlinx.coroutines.Dispatchers

internal class DeleteCommentClickHandler(
    private val menuHelper: NewsCommentMenuHelper,
    private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        val fragment = menuHelper.fragment
        val args = menuHelper.menuArgs
        val commentId = args.getString("s_comment_id_key")
        if (commentId != null) {
            // A URL that fails URLUtil.isValidUrl counts as absent, so no deletion is attempted.
            val apiUrl = args.getString("s_delete_comment_url_key")?.takeIf { url -> URLUtil.isValidUrl(url) }
            if (apiUrl != null) {
                when (fragment) {
                    is NewsDetailFragment -> fragment.newsDetailViewModel.deleteComment(apiUrl, commentId).observe(fragment.viewLifecycleOwner, CommentDeleteObserver(fragment, commentId, menuHelper))
                    is CommentDetailFragment -> {
                        val viewModel = fragment.commentViewModel
                        // The liveData builder runs the request only while observed, and
                        // viewLifecycleOwner ties that to the fragment's view.
                        val deleteResult: LiveData<Bundle> = liveData(Dispatchers.IO) {
                            DeleteCommentFlow(apiUrl, commentId, viewModel).emitResult(dataScope = this)
                        }
                        deleteResult.observe(fragment.viewLifecycleOwner, CommentDeleteObserver2(fragment, commentId, menuHelper))
                    }
                    else -> args.getBundle("p_item_bundle_key")?.let { itemBundle ->
                        itemBundle.getString("s_item_event_receiver_id_key")?.postEvent(
                            EventType.RemoveCommentItem,
                            itemBundle
                        )
                    }
                }
            }
        }
        // The dialog is dismissed in every case, including when the id or URL is missing.
        dialog.dismiss()
    }
}
