/*
 * Overwrites the detail Bundle's video comment number with the captured comment count; a missing
 * count writes 0.
 */
package app.comment.ui.action

import android.os.Bundle

class CopyVideoCommentNum(
    private val params: Bundle
) : (Bundle) -> Unit {
    override fun invoke(detailParams: Bundle) {
        detailParams.putInt(
            "i_video_comment_num_key",
            params.getInt("i_comment_count_key")
        )
    }
}
