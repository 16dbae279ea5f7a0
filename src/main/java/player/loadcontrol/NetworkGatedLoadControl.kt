/*
 * Wraps a LoadControl and hands every member to it except shouldContinueLoading. That method first
 * checks the shared connectivity value and can stop buffering before the wrapped control is asked.
 */
package player.loadcontrol

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl
import com.sylato.rmt.detail.video.NetworkStateControlDelegate

internal class NetworkGatedLoadControl(
    private val mControlDelegate: NetworkStateControlDelegate,
    private val nextLoadControl: LoadControl = DefaultLoadControl()
) : LoadControl by nextLoadControl {

    override fun shouldContinueLoading(playbackPositionUs: Long, bufferedDurationUs: Long, playbackSpeed: Float): Boolean {
        // A null value, meaning no state has been posted yet, is treated like connected.
        val isConnected = NetworkStateControlDelegate.connectionLiveData.value
        // Only an explicit false gates loading; the delegate then decides
        val shouldContinue = if (isConnected == false) {
            mControlDelegate.isNetworkAllowedForAutoPlay()
        } else {
            true
        }

        // Once loading is allowed, the wrapped control still decides based on buffer and speed.
        return if (!shouldContinue) {
            false
        } else {
            nextLoadControl.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed)
        }
    }
}
