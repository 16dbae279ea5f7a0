/*
 * Decodes a ClickEventType name from bundles on the global subscription channel and only logs it.
 * With consumeOnRead, the name is removed from the bundle first, so a later reader of the same
 * bundle no longer sees it.
 */
package com.sylato.rmt.subscription.user

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.log2.AppUtils
import app.subscription.content.ClickEventType

internal class ClickEventLogObserver(
    private val consumeOnRead: Boolean,
    private val owner: LifecycleOwner
):Observer<Any>{
    override fun onChanged(event: Any) {
        if(event is Bundle){
            // Unknown names make enumValueOf throw and end as null, so nothing is logged.
            kotlin.runCatching {
                val eventType = event.getString(ClickEventType::class.simpleName)?.let {
                    if (consumeOnRead) {
                        event.remove(ClickEventType::class.simpleName)
                    }
                    return@let enumValueOf<ClickEventType>(it)
                }
                eventType
            }.getOrNull()
                ?.run {
                    AppUtils.log(null,"ViewEventExtension ->observeEvent onReceiveEvent $this", 1)
                    AppUtils.log(null,"in UserSubscriptionFragment eventType" + name, 1)
                }

        }
    }
}
