/*
 * Tracks its owner's lifecycle for in-app messages. resumed follows ON_RESUME and ON_PAUSE. On
 * destroy it unregisters itself, cancels job and drops activity, and this class never assigns
 * either of those.
 */
package com.sylato.rmt.push

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.log.ObserverHolder
import com.sylato.rmt.BaseActivity
import kotlinx.coroutines.Job

class InAppMsgPresenter: LifecycleObserver {

    var activity: BaseActivity? = null
    var job: Job? = null
    var resumed = false
    val eventHolder = ObserverHolder()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(lifecycleOwner: LifecycleOwner) {
        // Unregistering here stops further callbacks from the dead owner, and clearing activity
        // releases the reference to it.
        lifecycleOwner.lifecycle.removeObserver(this)
        job?.cancel()
        job = null
        activity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        resumed = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumed = true
    }
}
