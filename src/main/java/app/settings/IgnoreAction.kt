/*
 * Dialog callback whose invoke has an empty body.
 */
package app.settings

import com.afollestad.materialdialogs.MaterialDialog

object IgnoreAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
    }

}
