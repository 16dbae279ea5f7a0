package app.live.tabs

import android.view.View
import app.live.ShareInfo
import com.sylato.rmt.live.main.LiveTabFragment

/**
 * The share button asks the live presenter (the parent receiver) for its share sheet.
 */
class ShareClickListener(private val fragment: LiveTabFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // This only posts a state; the share sheet opens wherever the receiver handles that state.
        fragment.postReceiverState(ShareInfo.Status2.ShareEvent)
    }
}
