/*
 * Attaches a GoDownToBottomListener built from mArriveToBottom to the RecyclerView as soon as the
 * helper is constructed. When the view's context is a ComponentActivity, the helper also registers
 * as that activity's lifecycle observer, so the scroll listener and the observer are removed on
 * ON_DESTROY. With any other context nothing here removes them unless onDestroy is called
 * directly.
 */
package com.sylato.rmt.detail.flow

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.detail.GoDownToBottomListener

class RecyclerArriveBottomHelper(private val mTarget: RecyclerView,
                                 private val mArriveToBottom: () -> Unit,
                                 @JvmField val positions: IntArray?):
    LifecycleObserver {

    var scrollListener: GoDownToBottomListener? = null

    @JvmField
    val recyclerView: RecyclerView = mTarget

    @JvmField
    val arriveToBottom: () -> Unit = mArriveToBottom

    init {
        scrollListener = GoDownToBottomListener(mArriveToBottom)
        mTarget.addOnScrollListener(scrollListener!!)
        val host = mTarget.context
        (host as? ComponentActivity)?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Removes whichever listener scrollListener holds now, which is the one added in init
        // unless the property was reassigned.
        scrollListener?.also { mTarget.removeOnScrollListener(it) }
        val host = mTarget.context
        (host as? ComponentActivity)?.apply {
            lifecycle.removeObserver(this@RecyclerArriveBottomHelper)
        }
    }
}
