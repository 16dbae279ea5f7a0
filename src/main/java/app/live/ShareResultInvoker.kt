package app.live

import app.log2.AppUtils
import com.sylato.share.core.ShareExecutor

/**
 * Result listener of the live share: the toast is shown by the handler, so only the result is
 * logged here.
 */
object ShareResultInvoker : (ShareExecutor, Int) -> Unit {
    override fun invoke(helper: ShareExecutor, resultCode: Int) {
        // Only logs the result; the toast belongs to the share handler.
        AppUtils.log(msg = "live share result: $resultCode")
    }
}
