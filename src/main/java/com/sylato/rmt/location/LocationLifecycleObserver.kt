/*
 * Ties an RmtLocationClient to a lifecycle: every callback except onDestroy only calls its
 * default, and onDestroy tears the client down.
 */
package com.sylato.rmt.location

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.location.RmtLocationClient

class LocationLifecycleObserver(val locator: RmtLocationClient) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
        // When locationClient is null, the stop and unregister steps are skipped, but activity and
        // locationStarted below are reset either way.
        locator.locationClient?.run {
            stop()
            unRegisterLocationListener(locator.listener)
            // Clearing the reference makes a repeated onDestroy skip this block.
            locator.locationClient = null
        }
        locator.activity = null
        locator.locationStarted = false
    }
}
