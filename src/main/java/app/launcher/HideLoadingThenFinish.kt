/*
 * Hides the loading tip when its binding exists, then always asks the activity to observe launch
 * state.
 */
package app.launcher

import app.log2.AppUtils
import com.sylato.rmt.launcher.LauncherActivity

internal class HideLoadingThenFinish(private val activity: LauncherActivity):()->Unit{
    override fun invoke() {
        activity.loadingTipBinding?.let {
            AppUtils.hideLoadingTip(it)
        }


        activity.observeLaunchState()
    }
}
