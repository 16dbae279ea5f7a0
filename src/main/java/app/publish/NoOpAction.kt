/*
 * Dialog callback that ignores the dialog and does nothing when it is invoked.
 */
package app.publish

import com.afollestad.materialdialogs.MaterialDialog

object NoOpAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // no op
    }
}
