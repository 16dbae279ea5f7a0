package app.comment.ui

import c.a.a.BottomSheetDialog2
import com.sylato.rmt.detail.NewsCommentMenuHelper

/**
 * Factory giving a new BottomSheetDialog2 for the helper's activity on every call.
 */
internal class CreateItemsDialog(private val helper: NewsCommentMenuHelper) : () -> BottomSheetDialog2 {
    override fun invoke(): BottomSheetDialog2 {
        return BottomSheetDialog2(helper.activity)
    }
}
