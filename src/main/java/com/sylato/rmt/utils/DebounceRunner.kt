/*
 * Runs the action at most once per limit milliseconds; calls that arrive sooner are dropped, not
 * deferred.
 */
package com.sylato.rmt.utils

import android.os.Bundle

class DebounceRunner(
    private val limit: Long = 500L,
    private val action: (Bundle) -> Unit,
) {
    private var mLastPerformTime = 0L
    fun run(params: Bundle) {
        val currTime = System.currentTimeMillis()
        // With limit 500, a run at 1000 goes ahead, a call at 1300 is dropped, and a call at 1500
        // runs.
        if (mLastPerformTime <= 0 || System.currentTimeMillis() - mLastPerformTime >= limit) {
            mLastPerformTime = currTime
            action.invoke(params)
        }
    }
}
