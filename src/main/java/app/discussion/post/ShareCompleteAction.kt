/*
 * Handles the chosen share target. It forwards the target to the optional callback, reports share
 * statistics, bumps the local share count and then closes the dialog.
 */
package app.discussion.post

import android.os.Bundle
import app.log2.AppUtils
import com.sylato.rmt.repository.DiscussionPostModel
import com.sylato.rmt.repository.ShareInfoModel
import com.sylato.rmt.ui.common.AppShareBottomDialog
import com.sylato.share.core.ShareExecutor as ShareResultCallback
import lib.app.share.api.model.ShareTarget

// 选择分享渠道后：回调、上报统计、更新分享数并关闭对话框
class ShareCompleteAction(
    private val callback: ShareResultCallback?,
    private val shareInfo: ShareInfoModel,
    private val presenter: DiscussionPostItemHelper,
    private val dialog: AppShareBottomDialog,
    private val post: DiscussionPostModel
) : (ShareTarget) -> Unit {
    override fun invoke(target: ShareTarget) {
        callback?.launch(target)
        
        // 1. 同步统计
        shareInfo.statUrl?.let { statUrl ->
            presenter.statsViewModel.sendShareStatistics(presenter.lifecycleOwner, statUrl, AppUtils.toShareStatParam(target))
        }

        // 2. 本地更新 UI
        val params = Bundle().apply { putString("s_detail_pk_key", post.pk) }
        // The post is matched by its pk. The count is stored as text, so a share count of 7
        // becomes "8".
        presenter.postNotifier.notifyPostStateChange(params) { model ->
            model?.shareNum = (model.shareNumInt + 1).toString()
        }

        // 3. 关闭对话框
        dialog.dismiss()
    }
}
