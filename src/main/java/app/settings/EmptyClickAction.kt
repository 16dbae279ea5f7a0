/*
 * Dialog callback that ignores the dialog and does nothing.
 */
package app.settings

import com.afollestad.materialdialogs.MaterialDialog

object EmptyClickAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
    }

}
