/*
 * A (Bundle) -> Unit callback that parses a comment response into the fragment's common data, then
 * pushes its rows to the list updater.
 */
package app.comment.ui.action

import android.os.Bundle
import app.log2.AppUtils
import com.sylato.rmt.detail.flow.VideoCommentDialogFragment

class CommentLoadCallback(
    private val fragment: VideoCommentDialogFragment,
) : Function1<Bundle, Unit> {
    override fun invoke(commentResponse: Bundle) {
        fragment.commonData?.parse(commentResponse)
        AppUtils.logD(msg = "VideoNewsDetail in onLoadNextComment3")
        // Each step is skipped when its target on the fragment is null.
        fragment.commentListUpdater?.updateComments(commentResponse)
    }
}
