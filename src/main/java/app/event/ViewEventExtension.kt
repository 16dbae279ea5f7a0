/*
 * Helpers that post and observe enum events on string-keyed EventBus channels. Posting builds a
 * Bundle mapping the enum class's simple name to the constant's name, plus any extras. Observers
 * decode it with readEvent, so several enum types can share one channel and each observer gets
 * only its own type.
 */
package app.event

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import app.log2.AppUtils
import common.bus.EventBus

import kotlin.reflect.KClass

/**
 * Posting and observing enum events on the [EventBus]. An event travels as a Bundle that holds the
 * enum's name under its class's simple name, together with the extras given.
 */
fun postEvent(key: String?, event: Enum<*>, extras: Bundle? = null) {
    // A null key makes the post a silent no-op, for example an item Bundle without a receiver id.
    if (key == null) return
    EventBus.get(key).postEvent(event, extras)
}

fun <T : Enum<T>> postEvent(key: String?, eventClass: KClass<T>, extras: Bundle? = null, event: () -> T) {
    if (key == null) return
    val value = event()
    val eventKey = eventClass.simpleName
    val bundle = Bundle()
    bundle.putString(eventKey, value.name)
    // Extras go in after the event entry, so an extra named like the enum class replaces the event
    // name.
    if (extras != null) bundle.putAll(extras)
    AppUtils.log(msg = "ViewEventExtension -> postEvent key: $eventKey - value: ${value.name}")
    AppUtils.log(msg = "ViewEventExtension -> to receiverUi identity $key ")
    EventBus.get(key).post(bundle)
}

/**
 * Without this name the JVM signature would clash with the top-level postEvent(String?, Enum,
 * Bundle?).
 */
@JvmName("postStringEvent")
fun String.postEvent(event: Enum<*>, extras: Bundle? = null) {
    postEvent(this, event, extras)
}

fun Bundle.postEvent(key: String?, event: Enum<*>) {
    postEvent(key, event, this)
}

/** Posts [event] with this item Bundle to the receiver the Bundle names (s_item_event_receiver_id_key). */
fun Bundle.postEvent(event: Enum<*>) {
    postEvent(getString("s_item_event_receiver_id_key"), event, this)
}

fun Enum<*>.postEvent(key: String?, extras: Bundle? = null) {
    postEvent(key, this, extras)
}

fun Enum<*>.postEvent(extras: Bundle?, key: String?) {
    postEvent(key, this, extras)
}

fun Enum<*>.postEventToTarget(extras: Bundle?, key: String?) {
    postEvent(key, this, extras)
}

/** Posts to the channel named after the event's class (as AuthEvent.className). */
fun Enum<*>.postEvent(extras: Bundle?) {
    // The channel is the class's full binary name, while the Bundle key stays its simple name.
    postEvent(declaringClassOf(this).name, this, extras)
}

/** Posts to the channel named after the event itself, with [extras] as the Bundle's entries. */
fun Enum<*>.postEvent(vararg extras: Pair<String, Any?>) {
    // For a constant SUCCESS the channel key is "SUCCESS".
    postEvent(name, this, bundleOf(*extras))
}

/**
 * A constant with a body is an anonymous non-enum subclass, so its superclass supplies the real
 * enum class.
 */
internal fun declaringClassOf(event: Enum<*>): Class<*> =
    event.javaClass.let { if (it.isEnum) it else it.superclass }

fun EventReceiver<Any>.postEvent(event: Enum<*>, extras: Bundle? = null) {
    val eventKey = declaringClassOf(event).simpleName
    val bundle = Bundle()
    bundle.putString(eventKey, event.name)
    if (extras != null) bundle.putAll(extras)
    AppUtils.log(msg = "ViewEventExtension -> postEvent key: $eventKey - value: ${event.name}")
    AppUtils.log(msg = "ViewEventExtension -> to receiverUi identity $key ")
    post(bundle)
}

/** Reads the event of type [T] out of a posted Bundle; null when the value carries none. */
inline fun <reified T : Enum<T>> readEvent(value: Any?, removeAfterRead: Boolean): T? {
    if (value !is Bundle) return null
    val eventKey = T::class.java.simpleName
    // An unknown name makes enumValueOf throw; runCatching turns that into null, just as it does
    // for a missing entry.
    val event = runCatching { value.getString(eventKey)?.let { enumValueOf<T>(it) } }.getOrNull()
    // Removing the entry means a later read of this same Bundle for the type finds nothing.
    if (event != null && removeAfterRead) value.remove(eventKey)
    return event
}

inline fun <reified T : Enum<T>> EventReceiver<Any>.observeEvent(
    owner: LifecycleOwner,
    removeAfterRead: Boolean = false,
    crossinline onReceive: (T, Bundle) -> Unit
) {
    // Every value on the channel arrives here; values that are not Bundles or hold no T entry are
    // skipped.
    observe(owner, Observer { value ->
        val event = readEvent<T>(value, removeAfterRead) ?: return@Observer
        AppUtils.log(msg = "ViewEventExtension ->observeEvent onReceiveEvent $event")
        onReceive(event, value as Bundle)
    })
}

inline fun <reified T : Enum<T>> LifecycleOwner.observeEvent(
    key: String,
    removeAfterRead: Boolean = false,
    crossinline onReceive: (T, Bundle) -> Unit
) {
    EventBus.get(key).observeEvent<T>(this, removeAfterRead, onReceive)
}

/**
 * Both lambda types erase to Function2, so the overloads need distinct JVM names.
 */
@JvmName("observeOwnerEventWithBundle")
inline fun <reified T : Enum<T>> LifecycleOwner.observeEvent(
    key: String,
    removeAfterRead: Boolean = false,
    crossinline onReceive: Bundle.(T) -> Unit
) {
    EventBus.get(key).observeEvent<T>(this, removeAfterRead) { event, bundle -> bundle.onReceive(event) }
}

inline fun <reified T : Enum<T>> observeEvent(
    key: String,
    owner: LifecycleOwner,
    removeAfterRead: Boolean = false,
    crossinline onReceive: (T, Bundle) -> Unit
) {
    EventBus.get(key).observeEvent<T>(owner, removeAfterRead, onReceive)
}

/**
 * This is the same erasure clash as above, with the String receiver becoming the first parameter.
 */
@JvmName("observeStringEventWithBundle")
inline fun <reified T : Enum<T>> String.observeEvent(
    owner: LifecycleOwner,
    removeAfterRead: Boolean = false,
    crossinline onReceive: Bundle.(T) -> Unit
) {
    EventBus.get(this).observeEvent<T>(owner, removeAfterRead) { event, bundle -> bundle.onReceive(event) }
}
