/*
 * Dialog callback that clears the helper's stored dialog reference by setting updateDialog to
 * null.
 */
package app.update

import com.afollestad.materialdialogs.MaterialDialog
import com.sylato.rmt.download.UpdateAppHelper

class ClearDialogRefAction(private val helper: UpdateAppHelper) : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        helper.updateDialog = null
    }
}
