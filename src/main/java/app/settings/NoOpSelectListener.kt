/*
 * A select callback that ignores the chosen model. One shared instance serves wherever a selection
 * needs no handling.
 */
package app.settings

import com.sylato.rmt.ui.dialog.CommonSelectModel

class NoOpSelectListener private constructor() : (CommonSelectModel) -> Unit {
    override fun invoke(model: CommonSelectModel) {
        // no operation
    }

    companion object {
        val instance = NoOpSelectListener()
    }
}
