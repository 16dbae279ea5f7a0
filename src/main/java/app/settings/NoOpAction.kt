/*
 * Dialog callback that leaves the dialog untouched and performs no work.
 */
package app.settings

import com.afollestad.materialdialogs.MaterialDialog

object NoOpAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
    }

}
