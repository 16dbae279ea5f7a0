/*
 * Retry callback that shows the loading tip again on the given binding, then asks the main
 * fragment to reload its UI layer.
 */
package app.main

import app.log2.AppUtils
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.main.MainFragment

/** Retry action for main loading error */
class MainRetryAction(
    private val loadingBinding: LayoutLoadingTip2Binding,
    private val mainFragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        AppUtils.showLoadingTip(loadingBinding)
        val f = mainFragment
        f.loadMainUiLayer()
    }
}
