package app.comment.ui.action

import com.sylato.rmt.detail.flow.VerticalPlayerPresenter

class ResumePlaybackAction(
    private val presenter: VerticalPlayerPresenter
) : () -> Unit {
    override fun invoke() {
        // Posts a connected signal before starting so listeners treat the network as available
        // again.
        presenter.networkStateControl
            .connectionLiveData
            .postValue(true)
        presenter.startPlayback()
    }
}
