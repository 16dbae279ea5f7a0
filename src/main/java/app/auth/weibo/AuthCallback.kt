/*
 * Receives a provider login's outcome: the result fields, an error message, or a cancellation.
 */
package app.auth.weibo

interface AuthCallback {

    fun onComplete(info: Map<String, String?>)

    fun onError(err_msg: String?)

    fun onCancel()

}
