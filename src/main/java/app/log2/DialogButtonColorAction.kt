package app.log2

import android.content.Context
import c.a.a.f_2
import c.a.a.g_2
import c.a.b.c_2
import com.szpmc.rmt.R

class DialogButtonColorAction(private val context: Context) : (f_2) -> Unit {

    override fun invoke(dialog: f_2) {
        // Colours the positive button of the dialog with the accent colour.
        c_2.K(dialog, g_2.POSITIVE).apply {
            this@DialogButtonColorAction.context.getColor(R.color.colorAccent).let { color ->
                c_4 = color
                a = color
                // Setting isEnabled again makes the new colours take effect for the current state.
                isEnabled = isEnabled // re-apply the current enabled state
            }
        }
    }
}
