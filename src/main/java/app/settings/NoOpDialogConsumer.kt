/*
 * Accepts a dialog and does nothing with it when invoked.
 */
package app.settings

import com.afollestad.materialdialogs.MaterialDialog

object NoOpDialogConsumer : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {}
}
