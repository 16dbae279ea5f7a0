/*
 * Observes LiveData values and returns at once for anything that is not a Bundle. For a Bundle it
 * calls Intrinsics.i(); a normal return ends in NullPointerException, while a throw is caught and
 * may be logged.
 */
package com.sylato.rmt.extensions

import android.os.Bundle

import androidx.lifecycle.Observer

import app.log.EventLogger

import kotlin.jvm.internal.Intrinsics

class ObserveEventInlinedDefault1<T> : Observer<Any> {
    override fun onChanged(t: Any?) {
        if (t !is Bundle) {
            return
        }
        try {
            Intrinsics.i()
        } catch (e: Throwable) {
            // The event is logged and rethrown as NullPointerException only when this is non-null;
            // otherwise the method returns quietly.
            val event = Result.failure<Any>(e).getOrNull() as Enum<*>?
            if (event != null) {
                EventLogger.log(event, "ViewEventExtension ->observeEvent onReceiveEvent ", null, 1)
                throw NullPointerException()
            }
            return
        }
        throw NullPointerException()
    }
}
