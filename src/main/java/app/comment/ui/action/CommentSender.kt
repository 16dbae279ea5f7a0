/*
 * Function object that opens the comment input dialog for the current news item, using the
 * context's fragment, identity and reply URL, and hands the dialog result to
 * InsertChildCommentResult with the comment id.
 */
package app.comment.ui.action

import app.log2.logD

import com.sylato.rmt.detail.CommentHelper

class CommentSender(
    private val owner: CommentViewContext,
    private val commentContent: String?,
    private val replyToId: String?,
    private val commentId: String?,
) : () -> Unit {

    override fun invoke() {
        val newsPk = owner.newsDetailData?.getNewsPk()
        // Without a news pk no dialog is shown; the call only logs and returns.
        if (newsPk == null) {
            logD(msg = "!!! can't send comment because newsPk is null")
            return
        }
        CommentHelper(
            owner.fragment,
            owner.uiIdentity,
            newsPk,
            owner.newsDetailData?.commentReplyUrl,
            commentContent,
            replyToId,
            140,
            InsertChildCommentResult(owner, commentId),
        ).showDialog()
    }
}
