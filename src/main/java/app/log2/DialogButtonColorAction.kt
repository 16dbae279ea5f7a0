/*
 * Function object for MaterialDialog callbacks that recolors the positive action button with the
 * accent color.
 */
package app.log2

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.szpmc.rmt.R

class DialogButtonColorAction(private val context: Context) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        dialog.getActionButton(WhichButton.POSITIVE).apply {
            // The qualified this reads this class's context, not the context the button itself has
            // inside apply.
            this@DialogButtonColorAction.context.getColor(R.color.colorAccent).let { color ->
                updateTextColor(color)
                isEnabled = isEnabled // re-apply the current enabled state
            }
        }
    }
}
