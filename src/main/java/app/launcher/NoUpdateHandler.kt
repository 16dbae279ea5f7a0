/*
 * Logs why no update happened and shows the reason in the loading tip, passing
 * HideLoadingThenFinish as its action.
 */
package app.launcher

import app.log2.AppUtils
import com.sylato.rmt.launcher.LauncherActivity

internal class NoUpdateHandler(private val activity: LauncherActivity) : (String?) -> Unit {
    override fun invoke(reason: String?) {
        AppUtils.logInfo(msg = "Common api no update, reason: $reason")
        // With no binding, nothing is shown and that action is never passed on.
        activity.loadingTipBinding?.let {
            AppUtils.showLoadingTip(
                it,
                msg = reason,
                action = HideLoadingThenFinish(activity),
            )
        }

    }
}
