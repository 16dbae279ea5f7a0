/*
 * Menu callback that fills the helper's menu arguments from the shared news data and the item
 * Bundle, then shows the menu, so preparation always precedes showMenu.
 */
package app.comment.ui.action

import android.os.Bundle
import com.sylato.rmt.detail.NewsCommentMenuHelper
import com.sylato.rmt.detail.NewsDetailCommonData
import com.sylato.rmt.repository.CommentModel

internal class RunMenuHelper(private val data: NewsDetailCommonData, private val args: Bundle) : (NewsCommentMenuHelper) -> Unit {
    override fun invoke(helper: NewsCommentMenuHelper) {
        helper.prepareMenuArgs(newsId = data.getNewsPk(), commentModel = args.getParcelable<CommentModel>("p_comment_obj_key"), menuInfo = data.getApiInfo(), newsItemBundle = args)
        helper.showMenu()
    }
}
