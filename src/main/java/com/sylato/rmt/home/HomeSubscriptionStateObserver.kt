/*
 * Maps authentication events delivered as Bundles onto the delegate's subChangeLiveData. The
 * AuthEvent name is parsed the same way as ChangeKind in HomeSubscriptionActionObserver. The first
 * ordinal sets true, the second re-sets the current state, and any other is ignored.
 */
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

    override fun onChanged(payload: Any?) {
        val bundle: Bundle = payload as? Bundle ?: return
        val eventClass = AuthEvent::class
        val value: AuthEvent? = try {
            val eventName = bundle.getString(eventClass.simpleName)
            if (eventName == null) {
                null
            } else {
                if (removeAfterRead) {
                    bundle.remove(eventClass.simpleName)
                }
                enumValueOf<AuthEvent>(eventName)
            }
        } catch (e: Throwable) {
            null
        }
        if (value != null) {
            printLog(message = "ViewEventExtension ->observeEvent onReceiveEvent $value")
            val subChangeLiveData = delegate.subChangeLiveData
            val subStateEvent: Boolean = subChangeLiveData.value ?: false
            // setValue notifies observers synchronously, so this must run on the main thread,
            // where LiveData delivers onChanged.
            when (value.ordinal) {
                0 -> subChangeLiveData.value = true
                // This writes back the current value, with null becoming false. Observers are
                // notified again without the state changing.
                1 -> subChangeLiveData.value = subStateEvent
                else -> return
            }
        }
    }
}
