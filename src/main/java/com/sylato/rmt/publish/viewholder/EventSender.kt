package com.sylato.rmt.publish.viewholder

import android.os.Bundle
import app.event.postEvent

/**
 * Posts one kind of row event of the publish screen to a receiver identity.
 */
class EventSender<T : Enum<T>> private constructor(private val key: String?) {

    /**
     * eventArgs defaults to null, so events without arguments need only the type.
     */
    fun postUiEvent(eventType: T, eventArgs: Bundle? = null) {
        postEvent(key, eventType, eventArgs)
    }

    companion object {
        /**
         * The only way to build one, fixing the event enum type at the call site.
         */
        fun <T : Enum<T>> create(key: String?): EventSender<T> = EventSender(key)
    }
}
