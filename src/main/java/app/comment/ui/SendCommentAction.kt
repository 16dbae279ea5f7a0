/*
 * Sends a comment through the fragment's view model and observes the result with
 * CommentSendObserver2 on the fragment's view lifecycle, so observation ends when the view is
 * destroyed. presenter.commentSending blocks a second send while it is true. This class only sets
 * the flag and never clears it.
 */
package app.comment.ui

import com.szpmc.rmt.R
import com.sylato.rmt.detail.NewsDetailFragment

class SendCommentAction(
    private val presenter: CommentBarPresenter,
    private val fragment: NewsDetailFragment,
    private val newsId: String,
    private val parentId: String,
    private val replyToId: String,
) : (String) -> Unit {
    override fun invoke(commentContent: String) {
        // Ignore further sends while one is still in flight
        if (!presenter.commentSending) {
            presenter.commentDialog?.commentButton?.setText(R.string.comment_sending_text)
            // Set before the request starts, so a repeated tap during the send is ignored.
            presenter.commentSending = true
            fragment.newsDetailViewModel
                .sendComment(
                    newsId, parentId, commentContent, fragment.commonData.commentReplyUrl, replyToId, null
                )
                .observe(fragment.viewLifecycleOwner, CommentSendObserver2(fragment, presenter))
        }
    }
}
