/*
 * Turns a view click into an event Bundle and posts it to the bus channel found by identity. The
 * Bundle stores the enum constant's name under the ClickAction simple class name.
 */
package app.settings

import android.os.Bundle
import android.view.View
import app.log2.AppUtils
import app.stats.ClickAction
import common.bus.EventBus

class ClickEventListener constructor(
    private val identity: String,
    private val eventType: Enum<*>,
    private val args: Bundle?
) : View.OnClickListener{
    override fun onClick(v: View?) {
        postClickEvent(identity, args)
    }


    private fun postClickEvent(identity: String, args: Bundle?) {
        val receiver = EventBus.get(identity)
        val bundle = Bundle()
        bundle.putString(ClickAction::class.simpleName, eventType.name)
        // The args are copied after the event name, so an arg with that same key replaces it. Null
        // args add nothing.
        args?.apply { bundle.putAll(this) }
        AppUtils.log(value = "ViewEventExtension -> postEvent key: ${ClickAction::class.simpleName} - value: ${eventType.name}")
        AppUtils.log(value = "ViewEventExtension -> to receiverUi identity $identity ")
        receiver.postValue(bundle)
    }
}
