/*
 * Logs an error's status, message and debug text on one line; null values print as "null".
 */
package app.feedback

import app.log2.AppUtils

object LogErrorFunction : (Int?, String?, String?) -> Unit {
    override fun invoke(stat: Int?, msg: String?, debugException: String?) {
        AppUtils.log(null, "error: ${stat}, ${msg}, ${debugException}", 1)
    }
}
