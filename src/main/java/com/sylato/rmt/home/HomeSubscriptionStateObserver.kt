package com.sylato.rmt.home

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.authorized.AuthEvent
import app.home.HomeSubscriptionObserveDelegate
import app.log2.printLog

public class HomeSubscriptionStateObserver(
    private val removeAfterRead: Boolean,
    private val owner: LifecycleOwner,
    private val delegate: HomeSubscriptionObserveDelegate
) : Observer<Any?> {

    override fun onChanged(onChanged: Any?) {
        // Payloads that are not Bundles are ignored.
        val bundle: Bundle = onChanged as? Bundle ?: return
        val name = AuthEvent::class
        // The enum is keyed by its simple class name. A missing key, an unknown constant name or
        // any other exception yields null, and the event is ignored.
        val value: AuthEvent? = try {
            val name2 = bundle.getString(name.simpleName)
            if (name2 == null) {
                null
            } else {
                // When removal is on, the key is removed, so the same bundle is handled only once.
                if (removeAfterRead) {
                    bundle.remove(name.simpleName)
                }
                enumValueOf<AuthEvent>(name2)
            }
        } catch (e: Throwable) {
            null
        }
        if (value != null) {
            printLog(message = "ViewEventExtension ->observeEvent onReceiveEvent $value")
            val postValue = delegate.subChangeLiveData
            val postValue2 = postValue.value
            val subStateEvent: Boolean = postValue2 ?: false
            // Ordinal 0 forces the flag to true. Ordinal 1 re-posts the current value, with null
            // treated as false, which notifies observers without changing the state. Other
            // ordinals are ignored.
            when (value.ordinal) {
                0 -> postValue.value = true
                1 -> postValue.value = subStateEvent
                else -> return
            }
        }
    }
}
