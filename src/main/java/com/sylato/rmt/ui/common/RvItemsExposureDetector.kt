/*
 * Reports the range of visible positions of a RecyclerView each time scrolling comes to rest, or
 * when performStat is called directly. attach registers it as a scroll listener and, if given an
 * owner, as a lifecycle observer. At ON_DESTROY it unregisters both and drops the view reference.
 */
package com.sylato.rmt.ui.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Description:recyclerView 的可见区域内的item的曝光检测器
 */
class RvItemsExposureDetector(
    private val onItemsExposure: ((startPosition: Int, endPosition: Int) -> Unit)
) : RecyclerView.OnScrollListener(), LifecycleObserver {
    private var mRecyclerView: RecyclerView? = null

    fun attach(recyclerView: RecyclerView, lifecycleOwner: LifecycleOwner? = null) {
        mRecyclerView = recyclerView
        recyclerView.addOnScrollListener(this)

        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(lifecycleOwner: LifecycleOwner) {
        mRecyclerView?.let {
            it.removeOnScrollListener(this)
            mRecyclerView = null
        }
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            performStat()
        }
    }

    /**
     * Posts the check to the view's queue after delay ms. Returns postDelayed's result, or null
     * when no view is attached.
     */
    fun performStat(delay: Long = 0L): Boolean? {
        return mRecyclerView?.run {
            postDelayed(
                {
                    // The reference is read again when the post runs, so if onDestroy cleared it
                    // while the post was pending, the check is skipped. A layout manager with no
                    // items reports nothing.
                    mRecyclerView?.run {
                        layoutManager?.run {
                            if (itemCount != 0) {
                                val helper = LayoutPositionHelper(this)
                                val endPosition = helper.findLastVisibleItemPosition()
                                val startPosition = helper.findFirstVisibleItemPosition()
                                onItemsExposure(startPosition, endPosition)
                            }
                        }
                    }
                },
                delay
            )
        }
    }
}
