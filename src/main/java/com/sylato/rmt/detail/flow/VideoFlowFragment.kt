/*
 * Shows a two-column staggered grid of videos and pages through it as the list nears its bottom or
 * a video pager asks for more. The first page comes from a LiveData that the view model returns,
 * and later pages arrive as bundles on the EventBus channel named by identityValue. Two observers
 * read those bundles and pass each one to a companion handler. A tile click opens the pager with
 * the flow's bundle list. A finished next page is sent on to the waiting pager and then applied to
 * the list. A pager page change scrolls the grid to match. When the header flag is set, row 0 is
 * the block header, so handlers shift by one between grid rows and pager pages.
 */
package com.sylato.rmt.detail.flow

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import common.bus.EventBus
import app.comment.ui.EventType
import app.comment.ui.LoadState
import app.comment.ui.NewsDetailViewModelDelegate
import app.comment.ui.action.FlowEventType
import app.comment.ui.action.FragmentProvider
import app.comment.ui.action.FooterItemController
import app.comment.ui.action.LoadFailedAction
import app.comment.ui.action.NextPageLoadedAction
import app.comment.ui.action.RefreshFlowAction
import app.comment.ui.action.VideoFlowLoadObserver
import app.comment.ui.action.VideoFlowRefreshListener
import app.comment.ui.action.ItemEventType
import app.comment.ui.action.ListItemType
import app.event.observeEvent
import app.log2.hideEmptyView
import app.log2.logD
import app.main.ContentListener
import com.sylato.rmt.home.AppListFragment
import com.sylato.rmt.utils.ContentOpenHelper

/**
 * 视频流列表Fragment
 */
class VideoFlowFragment: AppListFragment(), ContentListener {

    /**
     * Reloads with hasCache true only once a binding exists; before the view is built, the load in
     * onCreateView covers the first page.
     */
    override fun onShow() {
        if (binding != null) {
            loadData(true)
        }
    }

    override fun onHide() {
    }

    internal val viewModel: VideoFlowViewModel by viewModels(FragmentProvider(this))

    /**
     * Each call builds a new LiveData and observer. Observing with viewLifecycleOwner stops
     * delivery once the view is destroyed. Resetting isLoadingNext lets onLoadNextFlow run again
     * after a refresh.
     */
    fun loadData(hasCache: Boolean) {
        val apiUrl = this.apiUrl ?: return
        binding?.swipeRefresh?.isRefreshing = true
        isLoadingNext = false
        viewModel.loadFirstVideoFlowData(
            apiUrl, hasCache, identityValue, arguments?.getBoolean("b_has_header_flag_key", false) ?: false
        ).observe(this.viewLifecycleOwner, VideoFlowLoadObserver(this))
    }

    /** The block header's row that the flow's list starts with, when the arguments say it has one. */
    private fun headerRows() = if (arguments?.getBoolean("b_has_header_flag_key", false) == true) 1 else 0

    /** Hands the block header's subscribe taps on, as a news block's list does. */
    private val eventDispatcher = NewsDetailViewModelDelegate(this)

    /** Redraws the block header's row with the block's new subscribed flag. */
    fun notifyChangeHeader(isSub: Boolean) {
        // Returns when the view is gone or the adapter is some other type.
        val adapter = binding?.listContentContainer?.adapter as? VideoFlowAdapter ?: return
        // Finds the first row whose UI type is the block header. The result is -1 when the flow
        // was loaded without one.
        val headerIndex = adapter.items.indexOfFirst { it.getInt("i_item_ui_type_key") == ListItemType.BlockHeaderItem.viewType }
        if (headerIndex == -1) return
        // Changes the item's bundle in place, then rebinds only that row.
        adapter.items[headerIndex].putBoolean("b_has_subscribe_key", isSub)
        adapter.notifyItemChanged(headerIndex)
    }

    internal var bottomArriveHelper: RecyclerArriveBottomHelper? = null
    internal var loadStateAdapter: FooterItemController? = null
    /**
     * The fragment's own flag, which onLoadNextFlow checks. It is separate from the view model's
     * AtomicBoolean.
     */
    internal var isLoadingNext: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        logD(msg = "VideoFlowFragment onCreateView is run")

        // Both observers listen on the same channel. Each one parses its own key and ignores
        // bundles without it. removeAfterRead false leaves the key in place, so the other observer
        // still sees the bundle.
        EventBus.with(identityValue).observe(viewLifecycleOwner, ContentEventObserver(false, this, this@VideoFlowFragment))
        EventBus.with(identityValue).observe(viewLifecycleOwner, PagingEventObserver(false, this, this@VideoFlowFragment))
        // The block header posts its subscribe taps on the same channel.
        if (headerRows() == 1) {
            // Registered only when the header flag is set, so flows without a header ignore these
            // events.
            observeEvent<EventType>(identityValue, viewLifecycleOwner) { event, bundle -> eventDispatcher.onDelegateObserveEvent(event, bundle) }
        }
        loadingTipBinding?.run {
            hideEmptyView()
        }
        binding?.run {
            listContentContainer.run {
                val mLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // Lets the manager move items between columns to close gaps left by tiles of
                // unequal height.
                mLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                layoutManager = mLayoutManager
                overScrollMode = View.OVER_SCROLL_NEVER
                setHasFixedSize(true)
                addItemDecoration(VideoFlowItemDecoration())
                val videoFlowAdapter = VideoFlowAdapter()
                // The footer controller wraps the same adapter. onLoadNextFlow later sets its
                // state.
                loadStateAdapter = FooterItemController(videoFlowAdapter)
                adapter = videoFlowAdapter
            }
            // The first load runs after the adapter is attached, with hasCache false.
            loadData(false)
            swipeRefresh.setOnRefreshListener(VideoFlowRefreshListener(this@VideoFlowFragment))
            // Reaching the list's end is handed to RefreshFlowAction.
            bottomArriveHelper = RecyclerArriveBottomHelper(
                listContentContainer, RefreshFlowAction(this@VideoFlowFragment), intArrayOf(2)
            )
            listContentContainer.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    logD(msg = "VideoFlow in onScrollStateChanged newState: $newState")
                }
            })
        }
        // Returns null if no binding was created.
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        logD(msg = "VideoFlow in onResume")
    }

    /**
     * 加载下一页视频流数据
     */
    internal fun onLoadNextFlow() {
        // Drops the request while this fragment's flag marks a next page as loading.
        if(isLoadingNext) return
        // Keeps the URL only if it is an http or https address. Null or any other scheme becomes
        // null, and the call returns after logging.
        val apiUrl = viewModel.apiNextUrl.takeIf { URLUtil.isNetworkUrl(it) }
        logD(msg = "VideoFlow onLoadNextFlow apiNextUrl:${apiUrl} ")
        apiUrl ?: return
        // The footer shows Initializing before the request. The view model then refuses a second
        // request while one is in flight.
        loadStateAdapter?.updateFooterState(LoadState.Initializing)
        logD(msg = "VideoFlow onLoadNextFlow in ")
        viewModel.loadNextVideoFlowData(apiUrl, identityValue)
    }

    override fun onPause() {
        super.onPause()
        logD(msg = "VideoFlow in onPause")
    }

    /**
     * 视频流事件监听: 列表Item内容点击 与 下一页加载完成
     * @property removeAfterRead Boolean 读取事件后是否从Bundle中移除事件标记
     * @property fragment VideoFlowFragment
     */
    class ContentEventObserver(
        private val removeAfterRead: Boolean,
        private val owner: LifecycleOwner,
        private val fragment: VideoFlowFragment
    ): Observer<Any?> {
        /**
         * Ignores anything that is not a Bundle. enumValueOf throws on an unknown name, and
         * runCatching turns that into null. So a missing or unrecognised FlowEventType ends the
         * call.
         */
        override fun onChanged(value: Any?) {
            if (value !is Bundle) return
            val result: Bundle = value
            val videoFlowEvent = runCatching {
                result.getString(FlowEventType::class.simpleName)?.let {
                    if (removeAfterRead) {
                        result.remove(FlowEventType::class.simpleName)
                    }
                    enumValueOf<FlowEventType>(it)
                }
            }.getOrNull() ?: return
            logD(msg = "ViewEventExtension ->observeEvent onReceiveEvent $videoFlowEvent")
            logD(msg = "VideoFlow observe receive VideoFlowEvent:${videoFlowEvent.name}")
            // Both branches run only while the fragment is attached to an activity. When it is
            // detached, a finished page is dropped here.
            fragment.activity?.run {
                when(videoFlowEvent) {
                    FlowEventType.ItemClick -> {
                        Companion.onHandleContentClickEvent(this, fragment, result)
                    }
                    FlowEventType.FinishLoadNext -> {
                        Companion.onHandleFinishLoadNext(fragment, result)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 视频Pager事件监听: 子页面请求下一页数据 与 同步列表滚动位置
     * @property removeAfterRead Boolean 读取事件后是否从Bundle中移除事件标记
     * @property fragment VideoFlowFragment
     */
    class PagingEventObserver(
        private val removeAfterRead: Boolean,
        private val owner: LifecycleOwner,
        private val fragment: VideoFlowFragment
    ): Observer<Any?> {
        /**
         * Parses the same way as ContentEventObserver but under the ItemEventType key. It does not
         * require an attached activity.
         */
        override fun onChanged(value: Any?) {
            if (value !is Bundle) return
            val result: Bundle = value
            val videoPagerEvent = runCatching {
                result.getString(ItemEventType::class.simpleName)?.let {
                    if (removeAfterRead) {
                        result.remove(ItemEventType::class.simpleName)
                    }
                    enumValueOf<ItemEventType>(it)
                }
            }.getOrNull() ?: return
            logD(msg = "ViewEventExtension ->observeEvent onReceiveEvent $videoPagerEvent")
            logD(msg = "VideoFlow observe receive VideoPagerEvent:${videoPagerEvent.name}")
            when(videoPagerEvent) {
                ItemEventType.LOAD_NEXT_DATA -> {
                    Companion.onHandleNeedChildPageEvent(fragment, result)
                }
                ItemEventType.ON_PAGE_CHANGE -> {
                    Companion.onHandlePagingEvent(fragment, result)
                }
                else -> {}
            }

        }
    }

    companion object {
        /**
         * 点击视频流内容时 携带当前的视频流数据集打开视频Pager
         */
        private fun onHandleContentClickEvent(
            activity: FragmentActivity,
            fragment: VideoFlowFragment,
            result: Bundle
        ) {
            // The tile sends its row, which counts the block header; the pager's pages hold
            // videos only.
            val index = result.getInt("i_item_position_key") - fragment.headerRows()
            val transitionName = result.getString("s_item_transition_name_key")
            ContentOpenHelper.openContent(
                activity,
                fragment.viewModel.buildVideoPagerBundle(index, fragment.identityValue, transitionName).apply {
                    // Copies the tile's open info under the pager bundle's key. The value is null
                    // if the tile sent none.
                    putParcelable("p_open_info_entities", result.getParcelable<Parcelable>("p_open_info_obj_key"))
                }
            )
        }

        /**
         * 下一页加载完成: 把结果转发给等待数据的子页面 并处理加载结果
         */
        private fun onHandleFinishLoadNext(
            fragment: VideoFlowFragment,
            result: Bundle
        ) {
            logD(msg = "VideoFlow in onHandleFinishLoadNext childPagerId:${fragment.viewModel.childPagerId}")
            // Set only after a pager sent LOAD_NEXT_DATA. Without it, the page is just applied to
            // the list.
            val childPagerId = fragment.viewModel.childPagerId
            if (childPagerId != null) {
                val event = FlowEventType.FinishLoadNext
                // Repacks the result for the pager. The new list goes under the same key that
                // buildVideoPagerBundle uses for the initial list.
                val data = Bundle().apply {
                    putBoolean("b_response_state_key", result.getBoolean("b_response_state_key"))
                    putParcelableArrayList(
                        "pa_video_page_array_key",
                        result.getParcelableArrayList<Bundle>("pa_cur_video_detail_list_key")
                    )
                }
                val receiver = EventBus.with(childPagerId)
                val eventKey = FlowEventType::class.simpleName
                // Uses the same shape the observers parse: the enum name under the FlowEventType
                // simple name, plus the data.
                val eventBundle = Bundle().apply {
                    putString(eventKey, event.name)
                    putAll(data)
                }
                logD(msg = "ViewEventExtension -> postEvent key: $eventKey - value: ${event.name}")
                logD(msg = "ViewEventExtension -> to receiverUi identity $childPagerId ")
                receiver.post(eventBundle)
                // Cleared after one post, so later pages reach that pager only if it asks again.
                fragment.viewModel.childPagerId = null
            }
            // A missing response state counts as failure. LoadFailedAction then gets the API
            // message, or an empty string.
            if (result.getBoolean("b_response_state_key", false)) NextPageLoadedAction(result, fragment).invoke(result)
            else LoadFailedAction(fragment).invoke(result.getString("s_api_msg_key") ?: "")
        }

        /**
         * 当子页面需要获取数据的时候
         */
        private fun onHandleNeedChildPageEvent(
            fragment: VideoFlowFragment,
            result: Bundle
        ) {
            // Stores the receiver before requesting, so onHandleFinishLoadNext knows where to send
            // the page. If onLoadNextFlow returns early, the id stays set and the next finished
            // page goes to it.
            fragment.viewModel.childPagerId = result.getString("s_data_event_receiver_id_key")
            fragment.onLoadNextFlow()
        }

        /**
         * 如果有需要 同步滚动
         */
        private fun onHandlePagingEvent(
            fragment: VideoFlowFragment,
            result: Bundle
        ) {
            // -1 marks a missing position. For example, pager page 3 with a header scrolls to grid
            // row 4.
            val positionInList = result.getInt("i_item_position_key", -1)
            if(positionInList != -1) {
                logD(msg = "VideoFlow onHandlePagingEvent positionInList:$positionInList")
                fragment.binding?.listContentContainer?.apply {
                   // The page's place counts videos only; the flow's rows start with the header.
                   (layoutManager as? StaggeredGridLayoutManager)?.smoothScrollToPosition(this, null, positionInList + fragment.headerRows())
                }
            }
        }

        /**
         * A fresh fragment has no arguments yet, so a new Bundle holds the URL and header flag.
         * headerRows and loadData read these later.
         */
        fun newInstance(apiUrl: String, hasHeaderFlag: Boolean) = VideoFlowFragment().apply {
            try {
                val bundle = arguments ?: Bundle()
                bundle.putString("arg_api_url_key", apiUrl)
                bundle.putBoolean("b_has_header_flag_key", hasHeaderFlag)
                arguments = bundle
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
