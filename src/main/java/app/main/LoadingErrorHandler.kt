package app.main

import app.log2.AppUtils
import com.sylato.rmt.main.MainFragment

/**
 * Shows a load error on the main loading tip, with a retry action.
 */
class LoadingErrorHandler(private val mainFragment: MainFragment) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        // Nothing is shown when the fragment has no loading tip binding.
        val loadingBinding = mainFragment.loadingTipBinding ?: return
        AppUtils.showLoadingError(
            binding = loadingBinding,
            message = msg,
            onRetry = MainRetryAction(loadingBinding, mainFragment),
        )
    }
}
