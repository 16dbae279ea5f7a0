package app.live.tabs

import android.view.View
import app.live.LiveBulletEmitter

/**
 * Tapping the unread tip turns auto-scroll back on, so the waiting comments trickle in again.
 */
class EmitterClickListener(private val emitter: LiveBulletEmitter) : View.OnClickListener {
    override fun onClick(v: View) {
        // Auto-scroll is turned back on first, so the emit scheduled next scrolls the list.
        emitter.resumeAutoScroll()
        emitter.scheduleEmit()
    }
}
