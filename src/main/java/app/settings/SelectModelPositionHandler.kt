/*
 * Turns a clicked list position into a select model, built from the matching bundle, and passes
 * that model to the select callback.
 */
package app.settings

import android.os.Bundle
import com.sylato.rmt.ui.dialog.CommonSelectModel

class SelectModelPositionHandler(
    private val data: ArrayList<Bundle>,
    private val select: (CommonSelectModel) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index must lie within data, or the list lookup throws.
        val bundle = data[index]
        val model = CommonSelectModel.fromBundle(bundle)
        select(model)
    }
}
