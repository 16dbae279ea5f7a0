/*
 * Dialog callback that starts publishing by calling the activity's submitPost; it ignores the
 * dialog.
 */
package app.publish

import com.afollestad.materialdialogs.MaterialDialog
import com.sylato.rmt.publish.PublishPostActivity

class PublishAction(private val activity: PublishPostActivity) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        activity.submitPost()
    }
}
