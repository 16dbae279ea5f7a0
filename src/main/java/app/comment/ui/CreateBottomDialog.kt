/*
 * Factory that builds a new AppItemsBottomDialog on the helper's activity each time it is invoked.
 */
package app.comment.ui

import com.sylato.rmt.detail.NewsCommentMenuHelper
import com.sylato.rmt.ui.common.AppItemsBottomDialog

internal class CreateBottomDialog(
    private val helper: NewsCommentMenuHelper
) : () -> AppItemsBottomDialog {
    override fun invoke(): AppItemsBottomDialog {
        return AppItemsBottomDialog(helper.activity)
    }
}
