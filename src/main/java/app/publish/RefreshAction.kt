/*
 * Dialog callback that asks the publish activity to request the location.
 */
package app.publish

import com.afollestad.materialdialogs.MaterialDialog
import com.sylato.rmt.publish.PublishPostActivity

class RefreshAction(private val activity: PublishPostActivity) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        activity.requestLocation()
    }
}
