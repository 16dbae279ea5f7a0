/*
 * Merges two LiveData sources registered once at construction. Their observers get this instance,
 * which holds source1Value, source2Value and combine. After construction, addSource and
 * removeSource ignore all calls.
 */
package com.sylato.rmt.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import app.home.FirstSourceObserver
import app.home.SecondSourceObserver

class CombinedLiveData<T, K, S>(
    source1: LiveData<T>,
    source2: LiveData<K>,
    val combine: (T?, K?) -> S
) : MediatorLiveData<S>() {

    var source1Value: T? = null
    var source2Value: K? = null

    init {
        // Goes to super directly because this class's own addSource override does nothing.
        super.addSource(source1, FirstSourceObserver(this))
        super.addSource(source2,SecondSourceObserver(this))
    }

    override fun <T : Any?> addSource(source: LiveData<T>, onChanged: Observer<in T>) {
        //NOOP
    }

    override fun <T : Any?> removeSource(toRemote: LiveData<T>) {
        //NOOP
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
