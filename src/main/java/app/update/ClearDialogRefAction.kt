package app.update

import c.a.a.f_2
import com.sylato.rmt.download.UpdateAppHelper

class ClearDialogRefAction(private val helper: UpdateAppHelper) : (f_2) -> Unit {
    override fun invoke(p1: f_2) {
        // Drops the held dialog so later dismiss calls do nothing and it is not kept alive.
        helper.updateDialog = null
    }
}
