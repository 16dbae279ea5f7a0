/*
 * Shows the quit popup under the fragment's toolbar, aligned to the toolbar's end edge.
 */
package app.discussion.post

import android.os.Bundle
import android.view.Gravity
import android.widget.PopupWindow
import com.szpmc.rmt.R
import com.sylato.rmt.discussion.DiscussionPostPagerFragment

/**
 * 显示弹窗
 */
class ShowQuitPopupAction(private val fragment: DiscussionPostPagerFragment, private val params: Bundle) : () -> Unit {
     override fun invoke() {
        // A fragment with no activity shows nothing.
        fragment.activity?.let {
            val window: PopupWindow = DiscussionQuitPopup(it, params)
            // The offset is negated so the popup is lifted up over the toolbar by the configured
            // amount.
            val yOffset = -it.resources.getDimensionPixelOffset(R.dimen.discussion_post_header_bubble_y_offset)
            window.showAsDropDown(fragment.binding.toolbar, 0, yOffset, Gravity.END)
        }
    }
}
