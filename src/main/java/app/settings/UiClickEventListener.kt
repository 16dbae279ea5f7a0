/*
 * Click listener that sends each click as a Bundle event to the bus channel looked up by identity.
 * The event name is stored under the ClickAction simple class name.
 */
package app.settings

import android.os.Bundle
import android.view.View
import app.log2.AppUtils
import app.stats.ClickAction
import common.bus.EventBus

class UiClickEventListener constructor(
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
        // Args go in after the event name, so an arg using that same key overwrites it. Null args
        // add nothing.
        args?.apply { bundle.putAll(this) }
        AppUtils.log(value = "ViewEventExtension -> postEvent key: ${ClickAction::class.simpleName} - value: ${eventType.name}")
        AppUtils.log(value = "ViewEventExtension -> to receiverUi identity $identity ")
        receiver.postValue(bundle)
    }
}
