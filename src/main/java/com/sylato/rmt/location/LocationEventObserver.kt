/*
 * Converts Bundle values it observes into LocationResult constants and emits each one to the
 * target client's resultFlow.
 */
package com.sylato.rmt.location

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.link.LocationResult
import app.location.RmtLocationClient
import app.log2.AppUtils

class LocationEventObserver<T>(
    private val removeOnRead: Boolean,
    private val owner: LifecycleOwner, val target: RmtLocationClient
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (t !is Bundle) return
        // A missing key or a name matching no constant gives null, so nothing is emitted; with
        // removeOnRead the key is removed before conversion, even when conversion then fails.
        val result = t.runCatching {
            val name = this.getString(LocationResult::class.simpleName) ?: return@runCatching null
            if (removeOnRead) this.remove(LocationResult::class.simpleName)
            enumValueOf<LocationResult>(name)
        }.getOrNull()?.apply {
            AppUtils.log(msg = "ViewEventExtension ->observeEvent onReceiveEvent $this")

        } ?: return
        target.resultFlow.tryEmit(result)

    }

}
