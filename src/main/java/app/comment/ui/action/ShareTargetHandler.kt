/*
 * Handles the user's pick in the video share dialog. Internal targets are told apart by their icon
 * resource and become bookmark or report events for the fragment's receiver. External targets go
 * to the share executor, followed by a share statistics request when the share info has a stat
 * URL. The dialog is dismissed in every case.
 */
package app.comment.ui.action

import android.os.Bundle
import lib.app.share.api.ShareChannel
import com.sylato.share.core.ShareExecutor
import lib.app.share.api.model.ShareTarget
import app.comment.ui.EventType
import app.event.postEvent
import app.log2.toStatChannel
import com.szpmc.rmt.R
import com.sylato.rmt.detail.flow.VideoPagerEventHandler
import com.sylato.rmt.detail.flow.VideoShareBottomDialog
import com.sylato.rmt.repository.ShareInfoModel

class ShareTargetHandler(
    private val handler: VideoPagerEventHandler,
    private val extras: Bundle?,
    private val shareCallback: ShareExecutor?,
    private val dialog: VideoShareBottomDialog,
    private val shareInfo: ShareInfoModel
) : (ShareTarget) -> Unit {

    override fun invoke(shareTarget: ShareTarget) {
        val channel = shareTarget.channel
        val shareRes = shareTarget.iconRes
        if (channel == ShareChannel.Internal) {
            // Either collect icon, normal or pressed, means bookmarking; an internal target with
            // any other icon posts nothing but still closes the dialog.
            when (shareRes) {
                R.drawable.ic_dark_collect_normal,
                R.drawable.ic_dark_collect_pressed -> {
                    postEvent(
                        handler.fragment.getIdentityValue(),
                        EventType.ClickBookmarkingNews,
                        extras
                    )
                }
                R.drawable.ic_dark_report -> {
                    postEvent(
                        handler.fragment.getIdentityValue(),
                        EventType.ClickReportBtn,
                        extras
                    )
                }
            }
        } else {
            val callback = shareCallback
            // Without an executor, nothing is shared and no statistics are sent.
            if (callback != null) {
                callback.launch(shareTarget)
                shareInfo.statUrl?.let {
                    handler.statisticsViewModel.sendShareStatistics(handler.context, it, shareTarget.toStatChannel())
                }
            }
        }
        dialog.dismiss()
    }
}
