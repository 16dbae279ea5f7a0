/*
 * Zero-argument action that makes the LiveFragment fetch its live data again.
 */
package app.live.tabs

import com.sylato.rmt.live.main.LiveFragment

class RefreshLiveFragmentAction(private val fragment: LiveFragment) : () -> Unit {
    override fun invoke() {
        fragment.fetchLiveData()
    }
}
