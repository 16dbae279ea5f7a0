package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/**
 * One keyed channel of the app's event bus. Values (mostly Bundles) posted here reach the
 * observers registered for the same key while their lifecycle owner is active; new observers
 * do not get values posted before they subscribed.
 */
class EventReceiver<T>(val key: String) {
    /**
     * Looked up once per instance; instances with the same key share LiveEventBus's channel for
     * that key.
     */
    private val observable: Observable<T> = LiveEventBus.get(key)

    fun post(value: T) {
        observable.post(value)
    }

    fun postValue(value: T) {
        post(value)
    }

    @JvmName("observeValues")
    @Suppress("UNCHECKED_CAST")
    fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        observable.observe(owner, observer as Observer<T>)
    }

    /** For observers typed to the values they expect (mostly Observer<Bundle>). */
    @Suppress("UNCHECKED_CAST")
    fun observe(owner: LifecycleOwner, observer: Observer<*>) {
        // The cast is unchecked, so a value of a type other than the observer expects fails with
        // ClassCastException in onChanged.
        observable.observe(owner, observer as Observer<T>)
    }

    fun subscribe(owner: LifecycleOwner, observer: Observer<*>) {
        observe(owner, observer)
    }

    @Suppress("UNCHECKED_CAST")
    fun observeForever(observer: Observer<in T>) {
        // Not tied to a lifecycle: the observer stays registered until removeObserver is called
        // with the same instance.
        observable.observeForever(observer as Observer<T>)
    }

    @Suppress("UNCHECKED_CAST")
    fun removeObserver(observer: Observer<in T>) {
        observable.removeObserver(observer as Observer<T>)
    }
}
