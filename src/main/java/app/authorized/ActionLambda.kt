/*
 * Dialog callback that does nothing, for places where a MaterialDialog action is required.
 */
package app.authorized

import com.afollestad.materialdialogs.MaterialDialog

object ActionLambda : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        // no-op
    }
}
