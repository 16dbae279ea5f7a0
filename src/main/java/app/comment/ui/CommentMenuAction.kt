/*
 * Acts as a callback on a comment menu helper: it fills in the menu arguments from the detail
 * fragment and the given bundle, then shows the menu.
 */
package app.comment.ui

import android.os.Bundle
import com.sylato.rmt.detail.NewsCommentMenuHelper
import com.sylato.rmt.detail.NewsDetailFragment
import com.sylato.rmt.repository.CommentModel

class CommentMenuAction(
    private val fragment: NewsDetailFragment,
    private val bundle: Bundle
) : (NewsCommentMenuHelper) -> Unit {
    override fun invoke(helper: NewsCommentMenuHelper) {
        helper.prepareMenuArgs(
            fragment.commonData.getNewsPk(),
            bundle.getParcelable<CommentModel>("p_comment_obj_key"),
            fragment.commonData.getApiInfo(),
            null
        )
        helper.showMenu()
    }
}
