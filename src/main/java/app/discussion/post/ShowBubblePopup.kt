/*
 * When invoked, shows a DiscussionQuitPopup below the detail fragment's toolbar more button, and
 * does nothing if the fragment has no activity, toolbar binding or more button.
 */
package app.discussion.post

import android.os.Bundle
import com.szpmc.rmt.R
import com.sylato.rmt.discussion.DiscussionDetailFragment

class ShowBubblePopup(private val fragment: DiscussionDetailFragment,
                      private val params: Bundle
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity ?: return
        val res = activity.resources
        fragment.toolbarBinding?.apply {
            moreButton?.run {
                // w is the absolute gap between bubble width and button width; with a 200px bubble
                // and a 48px button, w = 152, and xOffset moves the popup left by w plus the
                // configured x offset.
                val w = Math.abs(activity.resources.getDimensionPixelOffset(R.dimen.discussion_post_header_bubble_width) - width)
                val xOffset = -w - res.getDimensionPixelOffset(R.dimen.discussion_post_header_bubble_x_offset)
                val yOffset = res.getDimensionPixelOffset(R.dimen.discussion_post_header_bubble_y_offset)
                // The y offset is negated, so the popup is raised by that many pixels from the
                // button's bottom edge.
                DiscussionQuitPopup(activity, params).showAsDropDown(this, xOffset, -(yOffset))
            }
        }
    }
}
