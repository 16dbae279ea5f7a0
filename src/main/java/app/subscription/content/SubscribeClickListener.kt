/*
 * On each click, posts a Subscribe event with the optional extras to the event-bus receiver
 * registered under identity.
 */
package app.subscription.content

import android.os.Bundle
import android.view.View
import app.comment.ui.EventType as ViewEvent
import app.event.postEvent
import common.bus.EventBus

class SubscribeClickListener(
        private val identity: String,
        key: Enum<*>,
        private val extras: Bundle?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.receiverOf(identity)
                .postEvent(ViewEvent.Subscribe, extras)
    }
}
