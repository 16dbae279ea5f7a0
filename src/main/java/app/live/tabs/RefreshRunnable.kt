package app.live.tabs

import com.sylato.rmt.live.main.LiveTabFragment

/**
 * Run when the list is back at its newest end: nothing is unread any more, so the tip goes.
 */
class RefreshRunnable(private val fragment: LiveTabFragment) : Runnable {
    /**
     * A fragment without an unread handler makes this a no-op; nothing is retried later.
     */
    override fun run() {
        fragment.skipUnreadHandler?.hideButton()
    }
}
