/*
 * Click handler for an intro tab: it packs the clicked tab model and the author's uid, together
 * with the ACT_INTRO_TAB_CLICK event name, into one Bundle and posts it to the EventBus receiver
 * registered under receiverIdentity.
 */
package app.personal.actinfo

import android.os.Bundle

import app.log2.printLog
import app.mine.event.PersonalActEvent

import common.bus.EventBus

import com.sylato.rmt.repository.PersonalAuthorInfoModel
import com.sylato.rmt.repository.PersonalAuthorInfoTabModel

class ActIntroClickHandler(
    val receiverIdentity: String,
    val authorInfo: PersonalAuthorInfoModel
) : (PersonalAuthorInfoTabModel) -> Unit {
    override fun invoke(model: PersonalAuthorInfoTabModel) {
        val event = PersonalActEvent.ACT_INTRO_TAB_CLICK
        val params = Bundle(2).apply {
            putParcelable("p_author_info_tab_model", model)
            putString("s_uid_key", authorInfo.uid)
        }
        val receiver = EventBus.receiverUi(receiverIdentity)
        // The event class name is the key, the event's name the value
        val eventData = Bundle()
        eventData.putString(PersonalActEvent::class.simpleName, event.name)
        // params is merged into the same Bundle, so the receiver reads the event name, the tab
        // model and the uid from one object.
        eventData.putAll(params)
        printLog(msg = "ViewEventExtension -> postEvent key: ${PersonalActEvent::class.simpleName} - value: ${event.name}")
        printLog(msg = "ViewEventExtension -> to receiverUi identity $receiverIdentity ")
        receiver.post(eventData)
    }
}
