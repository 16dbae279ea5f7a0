package app.ui.base.common.helper

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.szpmc.rmt.R

/**
 * Shows a message dialog with one confirm button; onConfirm runs when it is tapped.
 */
fun Context.showMessageDialog(
    onConfirm: () -> Unit,
    title: String? = null,
    message: String? = null
): MaterialDialog = MaterialDialog(this).show {
    // With a null title there is no title row; the message is set even when null.
    title?.let { title(text = it) }
    message(text = message)
    positiveButton(R.string.sure) { onConfirm() }
}
