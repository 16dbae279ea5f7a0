/*
 * Reacts to a network type change: it records the type, then either shows the resume-playing
 * prompt or restarts playback.
 */
package app.comment.ui.action

import com.sylato.rmt.detail.flow.VerticalPlayerPresenter
import com.sylato.rmt.detail.flow.VerticalPlayerView
import com.sylato.rmt.detail.video.NetworkStateControlDelegate

class NetworkStateChangeHandler(
    private val presenter: VerticalPlayerPresenter,
    private val networkDelegate: NetworkStateControlDelegate,
    private val view: VerticalPlayerView
) : (String) -> Unit {

    override fun invoke(type: String) {
        presenter.errorMsgProvider.setNetType(type)
        val allowNonWifiPlayback = networkDelegate.isAutoPlayAllowed()
        // 非WiFi播放
        val forbidNonWifiPlayback = allowNonWifiPlayback.not() && type == "mobile"
        if (forbidNonWifiPlayback) {
            view.setResumePlayingViewVisibility(true)
        } else {
            // Playback restarts only if the presenter was not visible or a message view is
            // showing; otherwise playback is left as it is.
            if (presenter.visible.not()
                || view.isMsgViewVisible
            ) {
                presenter.visible = true
                presenter.startPlayback()
            }
            view.setResumePlayingViewVisibility(false)
        }
        // visible ends true on both branches, including when playback is blocked.
        presenter.visible = true
    }
}
