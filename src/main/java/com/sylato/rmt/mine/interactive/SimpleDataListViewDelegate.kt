/*
 * Drives a vertical RecyclerView from LiveData page states, with subclasses supplying the
 * first-page and next-page sources. The constructor wires the layout, scroll listener, adapter,
 * decoration and refresh listener, and registers the delegate as a lifecycle observer.
 * resetToLoading shows one loading row and subscribes to getStateLiveData, whose states replace
 * the whole adapter list. Paging then runs through loadMore, which follows nextCursor, appends
 * rows and uses the adapter footer's load state as its guard. pendingTask records the delayed
 * LoadNextDataRunnable posted on the list view, and cancelPendingTask and onDestroy remove it.
 */
package com.sylato.rmt.mine.interactive

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.comment.ui.LoadState
import app.log2.logDebug
import app.log2.logError
import app.mine.interactive.LoadNextDataRunnable
import app.mine.interactive.SimpleDataListViewState
import app.mine.interactive.SimpleDataRefreshListener
import com.sylato.rmt.detail.GoDownToBottomListener
import com.sylato.rmt.ui.NewsListItemDecoration

/**
 * mItemDecoration defaults to a NewsListItemDecoration built from the list view's context; passing
 * null adds no decoration.
 */
abstract class SimpleDataListViewDelegate(
    var mLifecycleOwner: LifecycleOwner,
    var mListView: RecyclerView,
    var mRefreshLL: SwipeRefreshLayout?,
    var mAdapter: SimpleDataListAdapter,
    val mItemDecoration: RecyclerView.ItemDecoration? = NewsListItemDecoration(
        mListView.context
    )
) : LifecycleObserver {

    /**
     * The runnable currently posted on mListView, or null when none is scheduled; both Complete
     * handlers check it so a second task is not posted while one is recorded.
     */
    var pendingTask: Runnable? = null
    /**
     * Page key for the next loadMore, taken from nextUrl of Complete states (and in loadMore also
     * NoMore states); null or empty makes loadMore mark the footer NoMore instead of loading.
     */
    var nextCursor: String? = null
    /**
     * Called with state.params after a first-page Complete state, only when both are non-null;
     * cleared on destroy.
     */
    var resultCallback: ((Bundle) -> Unit)? = null

    abstract fun getStateLiveData(): LiveData<SimpleDataListViewState>
    /**
     * Receives nextCursor as pageUrl.
     */
    abstract fun loadPageLiveData(pageUrl: String): LiveData<SimpleDataListViewState>

    open fun onStateChanged(state: SimpleDataListViewState) {
        // 供子类覆写的扩展点,默认无操作
    }

    /**
     * Hands loadMore to GoDownToBottomListener as its alreadyArriveBottom callback; init adds this
     * same instance to the list.
     */
    val bottomScrollListener = GoDownToBottomListener(alreadyArriveBottom = ::loadMore)

    init {
        // Registering here lets the annotated onDestroy run when the owner is destroyed.
        mLifecycleOwner.lifecycle.addObserver(this)
        mListView.apply {
            setHasFixedSize(true)
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addOnScrollListener(bottomScrollListener)
            this.adapter = mAdapter
            mItemDecoration?.let { addItemDecoration(it) }
        }
        // Attached only when a SwipeRefreshLayout was passed; the listener receives this delegate.
        mRefreshLL?.setOnRefreshListener(SimpleDataRefreshListener(this))
    }

    /**
     * Clears the list down to a single loading row, then subscribes; each call registers a new
     * Observer.
     */
    fun resetToLoading() {
        notifyChangeLoadingTipsItemState(LoadState.Initializing)
        observeData()
    }

    /**
     * Replaces all rows with one bundle of item type 21 whose next-state key holds the given
     * state's ordinal; loadMore later finds and removes the first row of that type when a next
     * page arrives.
     */
    private fun notifyChangeLoadingTipsItemState(loadState: LoadState) {
        logDebug(msg = "notifyChangeLoadingTipsItemState state: ${loadState.name}")
        mAdapter.itemList.clear()
        val footerBundle = Bundle().apply {
            putInt("i_item_ui_type_key", 21)
            putInt("b_comment_loading_next_state_key", loadState.ordinal)
            putString("s_loading_msg_key", null)
        }
        mAdapter.itemList.add(footerBundle)
        mAdapter.notifyDataSetChanged()
    }

    fun observeData() {
        val liveData: LiveData<SimpleDataListViewState> = getStateLiveData()
        // The observer is bound to mLifecycleOwner, so it gets states only while the owner is
        // active and is removed on destroy.
        liveData.observe(mLifecycleOwner, Observer { state ->
            when (state.loadingState) {
                // These states stop the delayed follow-up and show the rows the state carries, or
                // an empty list when getDataList is null.
                LoadState.Empty, LoadState.Error -> {
                    cancelPendingTask()
                    val items = state.getDataList() ?: emptyList()
                    mAdapter.itemList.clear()
                    mAdapter.itemList.addAll(items)
                    mAdapter.notifyDataSetChanged()
                }

                LoadState.Complete -> {
                    // Stored first so later loadMore calls follow this page's cursor.
                    nextCursor = state.nextUrl
                    val items = state.getDataList() ?: emptyList()
                    mAdapter.itemList.clear()
                    mAdapter.itemList.addAll(items)
                    mAdapter.notifyDataSetChanged()
                    // 仅在没有待执行任务时投递延迟任务
                    if (pendingTask == null) {
                        val task: Runnable = LoadNextDataRunnable(this@SimpleDataListViewDelegate)
                        pendingTask = task
                        mListView.postDelayed(task, 500L)
                    }
                    // Local copies let both values be null-checked once and then used without
                    // re-reading the mutable property.
                    val params = state.params
                    val resultCallback = resultCallback
                    if (params != null && resultCallback != null) {
                        resultCallback(params)
                    }
                }

                LoadState.NoMore -> {
                    cancelPendingTask()
                    val items = state.getDataList() ?: emptyList()
                    mAdapter.itemList.clear()
                    mAdapter.itemList.addAll(items)
                    mAdapter.notifyDataSetChanged()
                }

                else -> {}
            }
            // Runs for every state, so the refresh spinner stops even when no rows change.
            mRefreshLL?.isRefreshing = false
            onStateChanged(state)
        })
    }

    @Suppress("NAME_SHADOWING")
    fun loadMore() {
        cancelPendingTask()
        val footerItem: Bundle? = mAdapter.getFooterItem()
        // A list with no footer item counts as NoMore and never loads.
        val footerItemLoadState =
            footerItem?.getInt("b_comment_loading_next_state_key")
                ?: LoadState.NoMore.ordinal
        // 正在加载或已无更多时不再加载
        val isLoading = footerItemLoadState == LoadState.Initializing.ordinal
        val hasNoMore = footerItemLoadState == LoadState.NoMore.ordinal
        if (hasNoMore || isLoading) return

        // Setting the footer to Initializing before the request makes overlapping calls stop at
        // the guard above until a response changes it.
        mAdapter.updateFooterState(LoadState.Initializing)

        // An empty cursor is treated like null.
        val cursor = nextCursor?.takeIf { it.isNotEmpty() }
        var liveData: LiveData<SimpleDataListViewState>? = null
        if (cursor != null) {
            liveData = loadPageLiveData(cursor)
            // Each call that has a cursor registers a new observer on the LiveData returned for
            // that page.
            liveData.observe(mLifecycleOwner, Observer { state ->
                when (state.loadingState) {
                    // Only the footer changes; nextCursor is kept, so a retry asks for the same
                    // page.
                    LoadState.Error -> {
                        mAdapter.updateFooterState(state.loadingState)
                    }

                    // the last page (NoMore) brings its rows and its NoMore footer too
                    LoadState.Complete, LoadState.NoMore -> {
                        nextCursor = state.nextUrl
                        val items = state.getDataList() ?: emptyList()
                        // 移除第一个请求的 LOADING 项
                        val firstLoadingItem =
                            mAdapter.itemList.firstOrNull { it.getInt("i_item_ui_type_key", -1) == 21 }
                        firstLoadingItem?.let {
                            try {
                                val pos = mAdapter.itemList.indexOf(it)
                                if (pos != -1) {
                                    mAdapter.itemList.removeAt(pos)
                                    mAdapter.notifyItemRemoved(pos)
                                }
                            } catch (e: Throwable) {
                                logError(e)
                            }
                        }

                        // 移除底部加载中或到底部的占位
                        val footerItem = mAdapter.getFooterItem()
                        footerItem?.let {
                            try {
                                val pos = mAdapter.itemList.indexOf(it)
                                mAdapter.itemList.removeAt(pos)
                                mAdapter.notifyItemRemoved(pos)
                            } catch (e: Throwable) {
                                logError(e)
                            }
                        }
                        // Example: 10 rows remain after the removals and 5 arrive, so they go to
                        // positions 10 to 14 and are announced with posStart 10 and count 5.
                        val posStart = mAdapter.itemList.size
                        mAdapter.itemList.addAll(items)
                        mAdapter.notifyItemRangeInserted(posStart, items.size)

                        if (pendingTask == null) {
                            val task: Runnable =
                                LoadNextDataRunnable(this@SimpleDataListViewDelegate)
                            pendingTask = task
                            mListView.postDelayed(task, 500L)
                        }
                    }
                    else -> {}
                }
            })
        }
        // Reached only without a cursor, so the footer moves from Initializing to NoMore and later
        // calls stop at the guard.
        if (liveData == null) mAdapter.updateFooterState(LoadState.NoMore)
    }

    /**
     * Removes the runnable from the list view's queue before it runs and clears the reference so
     * the next Complete state may post a new one.
     */
    fun cancelPendingTask() {
        val task = pendingTask
        if (task != null) {
            mListView.removeCallbacks(task)
            pendingTask = null
        }
    }

    /**
     * Stops the delayed task, forgets the cursor and callback, and unregisters from the owner that
     * reported destruction.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        cancelPendingTask()
        nextCursor = null
        resultCallback = null
        owner.lifecycle.removeObserver(this)
    }

}
