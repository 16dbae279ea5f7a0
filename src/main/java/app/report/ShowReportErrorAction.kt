/*
 * Shows the loading tip in its error state. A non-blank message is shown and reloads on tap; a
 * blank one shows the default tip with a retry reload.
 */
package app.report

import app.log2.showLoadingTip
import com.sylato.rmt.report.SpecialReportActivity

class ShowReportErrorAction(private val c: SpecialReportActivity)
    : (String) -> Unit by {
    apiFailMsg ->
    apiFailMsg.takeIf { it.isNotBlank()}
        ?.also {
            c.loadingTipBinding?.showLoadingTip(message = it, onRetry = ReloadReportOnTap(c))
        }
        ?: run {
            c.loadingTipBinding?.showLoadingTip(onRetry = ReloadReportOnRetry(c))
        }
}
