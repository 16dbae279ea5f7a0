/*
 * A MaterialDialog callback that ignores its argument and dismisses the dialog it was constructed
 * with.
 */
package app.comment.ui

import com.afollestad.materialdialogs.MaterialDialog

class DismissBottomSheetAction(
    private val dialog: MaterialDialog,
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
