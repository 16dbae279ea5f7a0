/*
 * Dialog callback that closes the publish screen by finishing the activity; it ignores the dialog
 * passed in.
 */
package app.publish

import com.afollestad.materialdialogs.MaterialDialog
import com.sylato.rmt.publish.PublishPostActivity

class FinishActivityAction(private val activity: PublishPostActivity) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        activity.finish()
    }
}
