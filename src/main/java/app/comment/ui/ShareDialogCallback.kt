/*
 * Handles a share target picked in the share dialog. It passes the target to the presenter's share
 * listener when one is set, sends share statistics only when the share info has a statUrl, and
 * then dismisses the dialog in every case.
 */
package app.comment.ui

import app.log2.AppUtils
import lib.app.share.api.model.ShareTarget
import com.sylato.rmt.repository.ShareInfoModel
import com.sylato.rmt.ui.common.AppShareBottomDialog

class ShareDialogCallback(
    private val presenter: CommentBarPresenter,
    private val shareInfo: ShareInfoModel,
    private val shareDialog: AppShareBottomDialog,
) : (ShareTarget) -> Unit {
    override fun invoke(target: ShareTarget) {
        presenter.listener?.launch(target)
        shareInfo.statUrl?.let {
            presenter.detailFragment.statisticsViewModel.sendShareStatistics(
                presenter.detailFragment, it, AppUtils.getShareChannel(target)
            )
        }
        shareDialog.dismiss()
    }
}
