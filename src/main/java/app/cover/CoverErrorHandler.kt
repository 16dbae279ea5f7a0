/*
 * Ignores the error message and finishes the activity, passing false.
 */
package app.cover

import com.sylato.rmt.cover.CoverActivity

class CoverErrorHandler(private val activity: CoverActivity) : (String?) -> Unit {

    override fun invoke(errorMessage: String?) {
        activity.finishWithTransition(false)
    }
}
