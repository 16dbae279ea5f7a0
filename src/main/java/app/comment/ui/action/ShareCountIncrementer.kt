/*
 * Adds one to a detail bundle's share count; a missing count reads as 0 and becomes 1.
 */
package app.comment.ui.action

import android.os.Bundle

object ShareCountIncrementer : (Bundle) -> Unit {

    override fun invoke(detailParams: Bundle) {
        detailParams.apply {
            val num = getInt("i_video_share_num_key")
            putInt("i_video_share_num_key", num + 1)
        }
    }
}
