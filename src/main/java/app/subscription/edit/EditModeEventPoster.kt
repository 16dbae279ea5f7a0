/*
 * Broadcasts an edit-mode toggle as a ToggleEditModel event, with the boolean stored under
 * "b_enter_edit_flag_key".
 */
package app.subscription.edit

import app.event.postEvent
import app.subscription.content.ClickEventType

object EditModeEventPoster : (Boolean) -> Unit {
    override fun invoke(enterEditFlag: Boolean) {
        val type = ClickEventType.ToggleEditModel
        type.postEvent(Pair("b_enter_edit_flag_key", enterEditFlag))
    }
}
