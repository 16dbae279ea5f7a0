/*
 * Routes result bundles to one of two actions. A bundle flagged successful goes whole to the
 * success action; otherwise the error action gets the text under "s_api_msg_key". Builder gathers
 * the actions under several alias names, and observeData launches collection in the owner's
 * lifecycle scope.
 */
package com.sylato.rmt

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.runtime.ObserveDataJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AppDataObserver private constructor(
    val successAction: (Bundle) -> Unit,
    val errorAction: (String?) -> Unit
) : Observer<Bundle?> {

    fun dispatchResult(data: Bundle) {
        // A bundle without the flag counts as a failure.
        if (data.getBoolean("b_response_state_key", false)) {
            successAction(data)
        } else {
            val statCode = data.getString("s_api_stat_key")
            if (statCode == "10016" || statCode == "10014") {
            }
            errorAction(data.getString("s_api_msg_key"))
        }
    }

    /**
     * Null emissions are ignored.
     */
    override fun onChanged(data: Bundle?) {
        data?.run {
            dispatchResult(this)
        }
    }

    class Builder {
        /**
         * Left unset when never assigned; build checks this before reading it.
         */
        lateinit var successAction: (Bundle) -> Unit
        lateinit var errorAction: (String?) -> Unit

        fun success(action: (Bundle) -> Unit) {
            successAction = action
        }

        fun error(action: (String?) -> Unit) {
            errorAction = action
        }

        /**
         * Each alias forwards to success or error, so when several are called the last one wins.
         */
        fun onSuccess(action: (Bundle) -> Unit) = success(action)
        fun addAction(action: (Bundle) -> Unit) = success(action)
        fun onError(action: (String?) -> Unit) = error(action)
        fun onFailure(action: (String?) -> Unit) = error(action)
        fun failure(action: (String?) -> Unit) = error(action)
        fun addFailedHandler(action: (String?) -> Unit) = error(action)

        /**
         * An action never set falls back to doing nothing.
         */
        fun build(): AppDataObserver = AppDataObserver(
            if (::successAction.isInitialized) successAction else { _ -> },
            if (::errorAction.isInitialized) errorAction else { _ -> }
        )
    }

    companion object
}

/**
 * Collects the bundles while owner's lifecycle scope lives and hands each one to the actions set
 * in observer.
 */
fun Flow<Bundle>.observeData(owner: LifecycleOwner, observer: AppDataObserver.Builder.() -> Unit): Job =
    owner.lifecycleScope.launch { ObserveDataJob(this@observeData, observer).run() }
