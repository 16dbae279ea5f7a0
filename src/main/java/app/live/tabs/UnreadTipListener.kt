package app.live.tabs

import android.view.View
import app.live.LiveBulletEmitter
import com.szpmc.rmt.R
import com.sylato.rmt.live.main.LiveTabFragment

/**
 * Shows the unread tip with the count of comments waiting while auto-scroll is paused, and hides
 * it when none wait.
 */
class UnreadTipListener(private val lTabFragment: LiveTabFragment) : LiveBulletEmitter.BulletCountListener {
    override fun onPendingCountChanged(count: Int) {
        // Counts that arrive before the handler exists are dropped, not kept for later.
        val controller = lTabFragment.skipUnreadHandler ?: return
        // A count of zero and a negative count both hide the tip.
        if (count <= 0) {
            controller.hideButton()
        } else {
            // The text is set before the tip is made visible, so the tip never shows the previous
            // count.
            controller.binding.text.text =
                controller.binding.root.resources.getString(R.string.to_bottom_tip_text, count)
            controller.binding.root.visibility = View.VISIBLE
        }
    }
}
