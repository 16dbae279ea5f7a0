/*
 * Defines the interaction tabs. Each tab pairs a title string resource with a fixed position from
 * 0 to 2, in declaration order.
 */
package app.mine.interactive

import androidx.annotation.StringRes
import com.szpmc.rmt.R

/**
 * @Function :我的互动
 */
enum class InteractiveTab(@JvmField @StringRes val titleRes: Int, @JvmField val position: Int) {
    /**
     * 评论：0，回复：1
     */
    COMMENT(R.string.my_interactive_comment_title, 0), REPLY(
        R.string.my_interactive_reply_title,
        1
    ),

    /**
     * 喜欢的：2
     */
    LIKED(R.string.my_interactive_like_title, 2);

    companion object {


    }
}
