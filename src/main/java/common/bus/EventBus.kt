/*
 * Keeps one EventReceiver per string key, created on first lookup and never removed, so every
 * caller asking for the same key shares one receiver. Each lookup function, whatever its name,
 * returns get(key); the map is locked on itself, so concurrent first lookups of a key create a
 * single receiver. observeEvent watches a key for events of one enum type through the given owner
 * and passes only the event on, dropping the callback's second argument.
 */
package common.bus

import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

import app.event.EventReceiver
import app.event.observeEvent

/**
 * The app's keyed event bus: each key (a screen's identity, or a global key such as
 * "s_global_subscribe_event_key") names one [EventReceiver] that is posted to and observed.
 */
object EventBus {
    private val receivers = HashMap<String, EventReceiver<Any>>()

    @JvmStatic
    fun get(key: String): EventReceiver<Any> = synchronized(receivers) {
        receivers.getOrPut(key) { EventReceiver(key) }
    }

    @JvmStatic
    fun with(key: String): EventReceiver<Any> = get(key)

    @JvmStatic
    fun channel(key: String): EventReceiver<Any> = get(key)

    @JvmStatic
    fun subscribe(key: String): EventReceiver<Any> = get(key)

    @JvmStatic
    fun receiver(key: String): EventReceiver<Any> = get(key)

    @JvmStatic
    fun receiverOf(key: String): EventReceiver<Any> = get(key)

    @JvmStatic
    fun receiverUi(key: String): EventReceiver<Any> = get(key)

    @JvmStatic
    fun getReceiver(key: String): EventReceiver<Any> = get(key)

    @JvmStatic
    fun getReceiverUi(key: String): EventReceiver<Any> = get(key)

    @JvmStatic
    fun findReceiver(key: String): EventReceiver<Any> = get(key)

    inline fun <reified T : Enum<T>> observeEvent(
        key: String,
        owner: LifecycleOwner,
        crossinline onReceive: (T) -> Unit
    ) {
        get(key).observeEvent<T>(owner) { event, _ -> onReceive(event) }
    }
}
