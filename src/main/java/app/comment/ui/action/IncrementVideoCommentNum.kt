/*
 * Adds one to the detail Bundle's video comment number in place; a missing number counts as 0 and
 * becomes 1.
 */
package app.comment.ui.action

import android.os.Bundle

object IncrementVideoCommentNum : (Bundle) -> Unit {
    override fun invoke(detailParams: Bundle) {
        val count = detailParams.getInt("i_video_comment_num_key")
        detailParams.putInt("i_video_comment_num_key", count + 1)
    }
}
