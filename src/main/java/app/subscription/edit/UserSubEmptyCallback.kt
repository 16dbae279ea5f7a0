/*
 * Only logs the delete error message; the user sees nothing.
 */
package app.subscription.edit

import app.log2.AppUtils

object UserSubEmptyCallback : (String) -> Unit {
    override fun invoke(msg: String) {
        AppUtils.log(msg = "doDelete error: $msg")
    }
}
