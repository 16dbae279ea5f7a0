/*
 * Resumes playback: it posts true to the shared connectionLiveData, then tells the presenter to
 * start playing.
 */
package app.comment.ui.action

import com.sylato.rmt.detail.flow.VerticalPlayerPresenter
import com.sylato.rmt.detail.video.NetworkStateControlDelegate

class ResumePlaybackAction(
    private val presenter: VerticalPlayerPresenter
) : () -> Unit {
    override fun invoke() {
        NetworkStateControlDelegate
            .connectionLiveData
            .postValue(true)
        presenter.startPlayback()
    }
}
