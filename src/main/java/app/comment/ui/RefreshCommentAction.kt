/*
 * A callback that reloads the comment detail through the given fragment.
 */
package app.comment.ui

import com.sylato.rmt.detail.CommentDetailFragment

class RefreshCommentAction(private val fragment: CommentDetailFragment):()->Unit {
    override fun invoke() {
        fragment.loadCommentDetail()
    }
}
