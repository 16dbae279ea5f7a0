/*
 * Turns a view click into an ITEM_SHARE_BTN_CLICK event posted with the stored extras.
 */
package app.comment.ui.action

import android.os.Bundle
import android.view.View
import app.event.postEvent

class ShareClickListener(
    private val identity: String?,
    private val extras: Bundle?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null identity means there is no receiver, so the click is ignored.
        val receiverId = identity ?: return
        postEvent(
            receiverId,
            ItemEventType.ITEM_SHARE_BTN_CLICK,
            extras
        )
    }
}
