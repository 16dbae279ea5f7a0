/*
 * A callback that, given a NewsCommentMenuHelper, fills it with the news key from the fragment's
 * arguments, the comment parcelled in the bundle and the fragment's API info, then shows the menu.
 * A missing argument or comment is passed through as null.
 */
package app.comment.ui

import android.os.Bundle
import com.sylato.rmt.detail.CommentDetailFragment
import com.sylato.rmt.detail.NewsCommentMenuHelper
import com.sylato.rmt.repository.CommentModel

class CommentMenuAction2(
        private val fragment:CommentDetailFragment,
        private val bundle:Bundle
):(NewsCommentMenuHelper) -> Unit {
    override fun invoke(menuHelp: NewsCommentMenuHelper) {
        val commentModel = bundle.getParcelable<CommentModel>("p_comment_obj_key")
        val arg = fragment.arguments
        menuHelp.prepareMenuArgs(
                arg?.getString("arg_s_news_pk_key"), commentModel,
                fragment.getApiInfo(), null
        )
        menuHelp.showMenu()
    }
}
