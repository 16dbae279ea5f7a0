package app.comment.ui

import com.afollestad.materialdialogs.MaterialDialog
import com.sylato.rmt.detail.NewsCommentMenuHelper

/**
 * Factory giving a new MaterialDialog for the helper's activity on every call.
 */
internal class CreateItemsDialog(private val helper: NewsCommentMenuHelper) : () -> MaterialDialog {
    override fun invoke(): MaterialDialog {
        return MaterialDialog(helper.activity)
    }
}
