/*
 * Bundle callback that ignores its argument and only logs a fixed error message.
 */
package app.comment.ui

import android.os.Bundle
import app.log2.AppUtils

internal object CommentLogErrorResult : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        AppUtils.logError(msg = "FooterItemState convertToLogicLayerData is error")
    }
}
