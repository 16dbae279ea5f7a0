/*
 * Observes LiveData values but never returns normally from onChanged. Every path throws
 * NullPointerException: a non-Bundle value throws at once, and a Bundle throws once Intrinsics.i()
 * finishes or fails.
 */
package com.sylato.rmt.extensions

import android.os.Bundle

import androidx.lifecycle.Observer

import app.log.EventLogger

import kotlin.jvm.internal.Intrinsics

class ObserveEventObserver2<T> : Observer<Any> {
    override fun onChanged(t: Any?) {
        if (t !is Bundle) {
            throw NullPointerException()
        }
        try {
            Intrinsics.i()
        } catch (e: Throwable) {
            val event = Result.failure<Any>(e).getOrNull() as Enum<*>?
            if (event == null) {
                throw NullPointerException()
            }
            // The failure is logged only after the null check above has passed, just before the
            // throw that follows.
            EventLogger.log(event, "ViewEventExtension ->observeEvent onReceiveEvent ", null, 1)
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
