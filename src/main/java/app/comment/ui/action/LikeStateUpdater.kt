/*
 * Applies a like or an unlike to a detail Bundle: it stores the new flag and moves the like count
 * by one.
 */
package app.comment.ui.action

import android.os.Bundle
import kotlin.math.max

class LikeStateUpdater(private val isLiked: Boolean) : (Bundle) -> Unit {
    override fun invoke(detailParams: Bundle) {
        detailParams.putBoolean("b_news_like_flag_key", isLiked)
        val count: Int = detailParams.getInt("i_video_like_num_key")
        val nowCount: Int = if (isLiked) {
            count + 1
        } else {
            // The count is clamped so an unlike never goes negative. Example: count 0 and an
            // unlike stays 0, not -1.
            max(count - 1, 0)
        }
        detailParams.putInt("i_video_like_num_key", nowCount)
    }
}
