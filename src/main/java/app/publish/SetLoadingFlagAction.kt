/*
 * Stores the submitting flag on the activity and cancels its location job if there is one.
 */
package app.publish

import com.sylato.rmt.publish.PublishPostActivity

class SetLoadingFlagAction(private val activity: PublishPostActivity) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        activity.isSubmitting = value
        activity.locationJob?.cancel()
    }
}
