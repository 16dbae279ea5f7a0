/*
 * On each click, posts ClickItemForInContent with the optional extras to the event-bus receiver
 * registered under identity; the clicked view is ignored.
 */
package app.subscription.content

import android.os.Bundle
import android.view.View
import app.event.postEvent
import common.bus.EventBus

class ClickItemEventListener(
        private val identity: String,
        key: Enum<*>,
        private val extras: Bundle?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val receiverUi = EventBus.receiverOf(identity)
        receiverUi.postEvent(ClickEventType.ClickItemForInContent, extras)
    }
}
