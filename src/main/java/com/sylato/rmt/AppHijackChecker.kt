package com.sylato.rmt

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.runtime.HijackListener
import app.log2.AppUtils

/**
 * Registers a process-wide lifecycle observer on construction and passes strategy the class name
 * of the front component whenever the whole app goes to the background.
 */
class AppHijackChecker(val strategy : HijackListener) {

    init {
        // Each instance adds its own observer, so two instances report every pause twice.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }

    inner class AppLifecycleObserver : DefaultLifecycleObserver {
        // Reports the component in front when the app process goes to the background
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            val runningActivity = AppUtils.currentComponentName()
            // Passes null when no current component is found.
            strategy.onActivityChanged(runningActivity?.className)
        }
    }
}
