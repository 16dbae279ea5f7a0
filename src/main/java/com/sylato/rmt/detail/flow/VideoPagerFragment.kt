/*
 * Shows a vertical ViewPager2 of video pages, each described by a Bundle. The first pages come
 * from the fragment arguments, and further pages are requested by posting LOAD_NEXT_DATA to a
 * parent receiver. The parent's FinishLoadNext replies arrive on the EventBus under this
 * fragment's identity and are appended to the adapter. Each load state is mirrored into
 * loadMoreController and into the refresh layout's pull-to-refresh switch. onCreateView must run
 * before onActivityCreated, because it creates the binding, adapter and notifier that
 * onActivityCreated fills, and onDestroyView unregisters both page callbacks and cancels the
 * pending preload.
 */
package com.sylato.rmt.detail.flow

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.comment.ui.LoadState
import app.comment.ui.action.AdapterHolder
import app.comment.ui.action.FlowEventType
import app.comment.ui.action.ItemEventType
import app.comment.ui.action.VideoPagerBackClickListener
import app.comment.ui.action.VideoPagerFocusRunnable
import app.comment.ui.action.VideoPagerRefreshListener
import app.comment.ui.action.VideoPreloadRunnable
import app.log2.AppUtils

import app.event.postEvent
import common.bus.EventBus

import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentVideoFlowBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding

import support.swipe.back.SwipeBackHelper

class VideoPagerFragment : BaseFragment() {
    var binding: FragmentVideoFlowBinding? = null
    var tipBinding: LayoutLoadingTip2Binding? = null

    @JvmField
    var adapter: VideoPagerAdapter? = null
    var notifier: AdapterHolder? = null

    /**
     * Gets its pager in onCreateView and loses it in onDestroyView; it calls onLoadNextData to
     * fetch more pages, and setLoadState keeps its loadState in step with this fragment.
     */
    private val loadMoreController = ViewPager2LoadMoreController(::onLoadNextData)

    /**
     * Holds the preload runnable posted on page selection so onDestroyView can remove it before it
     * runs.
     */
    private var pendingSettleRunnable: Runnable? = null

    /**
     * Latches true once a selection passes the filter in pageChangeCallback, so later returns to
     * the start page or page 0 still post ON_PAGE_CHANGE; reset in onDestroyView.
     */
    private var hasPageChanged = false

    @JvmField
    var lastSelectedPosition = -1

    /**
     * The fragment's own identity goes along as the reply address, so the answer comes back as
     * FinishLoadNext in the observer set up in onActivityCreated. With no parent receiver id in
     * arguments nothing is sent, and the state stays Initializing.
     */
    private fun onLoadNextData() {
        setLoadState(LoadState.Initializing)
        arguments?.getString("s_item_event_parent_receiver_id_key")?.let { id ->
            postEvent(id, ItemEventType.LOAD_NEXT_DATA, Bundle().apply {
                putString("s_data_event_receiver_id_key", getIdentityValue())
            })
        }
    }


    /**
     * Pull-to-refresh is off while a load runs or after an error, and on for Empty, Complete and
     * NoMore. The controller's state is updated even after the view is gone.
     */
    private fun setLoadState(state: LoadState) {
        loadMoreController.loadState = state
        binding?.let {
            when (state) {
                LoadState.Initializing, LoadState.Error -> {
                    it.videoPagerRefreshLL.setEnableRefresh(false)
                }
                LoadState.Empty -> {
                    it.videoPagerRefreshLL.setEnableRefresh(true)
                }
                LoadState.Complete -> {
                    it.videoPagerRefreshLL.setEnableRefresh(true)
                }
                LoadState.NoMore -> {
                    it.videoPagerRefreshLL.setEnableRefresh(true)
                }
            }
        }
    }

    /**
     * Reads notifier and binding, so it depends on onCreateView having run first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setLoadState(LoadState.Initializing)
        var noData = true
        // Any present list, even an empty one, counts as data; only a missing list shows the tip
        // and the Empty state.
        val argParcelableList = arguments?.getParcelableArrayList<Bundle>("pa_video_page_array_key")
        if (argParcelableList != null) {
            noData = false
            notifier?.let {
                it.adapter.argumentBundles.clear()
                it.adapter.argumentBundles.addAll(argParcelableList)
                // The whole data set is replaced, so every page is rebound rather than announcing
                // a range.
                it.adapter.notifyDataSetChanged()
                AppUtils.logi(msg = "notifyDataSetChanged complete")
            }
            // Jumps without animation to the start page, falling back to DEFAULT_POSITION when the
            // arguments or the key are absent.
            binding?.videoPagerContainer?.setCurrentItem(arguments?.getInt("i_start_position_key", DEFAULT_POSITION) ?: DEFAULT_POSITION, false)
            setLoadState(LoadState.Complete)
        } // 上次页面的点击事件传递过来的是空的，代表没有后续可以加载了。
        if (noData) {
            tipBinding?.let { AppUtils.showTip(it) }
            setLoadState(LoadState.Empty)
        }


        // Only Bundle payloads sent to this fragment's identity are handled; anything else is
        // ignored.
        EventBus.receiver(getIdentityValue()).observe(viewLifecycleOwner) {
            if (it !is Bundle) {
                return@observe
            }
            // The event type travels as an enum name under FlowEventType's simple class name; a
            // missing or unknown name becomes null through runCatching, and the event is dropped.
            runCatching { it.getString(FlowEventType::class.simpleName)?.let { name -> enumValueOf<FlowEventType>(name) } }.getOrNull()?.let { flowEventType ->
                AppUtils.logi(msg = "ViewEventExtension ->observeEvent onReceiveEvent $flowEventType")
                AppUtils.logi(msg = "VideoFlow Pager receiver eventType:${flowEventType.name}")
                when (flowEventType) {
                    FlowEventType.FinishLoadNext -> {
                        AppUtils.logi(msg = "VideoFlow Pager receiver isSuccess ${it.getBoolean("b_response_state_key", false)}")
                        // A failed response gives Error, a success without a list gives NoMore,
                        // and a success with a list appends pages and gives Complete.
                        if (it.getBoolean("b_response_state_key", false)) {
                            val arrayList = it.getParcelableArrayList<Bundle>("pa_video_page_array_key")
                            if (arrayList != null) {
                                notifier?.let { holder ->
                                    holder.adapter.argumentBundles.apply {
                                        // The new range starts at the old size. For example, with
                                        // 5 pages and 3 new ones, items 5 to 7 are announced as
                                        // inserted and the existing pages are kept.
                                        val startNewIndex = this.size
                                        this.addAll(arrayList)
                                        holder.adapter.notifyItemRangeInserted(startNewIndex, arrayList.size)
                                    }
                                }
                                setLoadState(LoadState.Complete)
                            } else {
                                setLoadState(LoadState.NoMore)
                            }
                        } else {
                            setLoadState(LoadState.Error)
                        }

                    }
                    else -> {}
                }
            }
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            AppUtils.logi(msg = "onPageSelected $position")
            // 如果是第一个，不触发事件，过滤，如果是滑动到第0个，过滤
            if (position != (arguments?.getInt("i_start_position_key", DEFAULT_POSITION) ?: DEFAULT_POSITION) && position != DEFAULT_POSITION || hasPageChanged) {
                hasPageChanged = true
                // This return leaves onPageSelected entirely, so without a receiver id no focus or
                // preload runnable is posted either.
                val receiverId = arguments?.getString("s_item_event_parent_receiver_id_key") ?: return
                AppUtils.logi(msg = "onPageSelected:postEvent: ON_PAGE_CHANGE")
                postEvent(receiverId, ItemEventType.ON_PAGE_CHANGE, Bundle().apply {
                    // Maps the pager position to the item's position in the source list; the value
                    // is -1 when the adapter is missing, the position is out of range or the key
                    // is absent.
                    putInt("i_item_position_key", adapter?.argumentBundles?.getOrNull(position)?.getInt("i_item_position_in_list_key") ?: -1)
                })
            }
            // Focus is applied on the next frame, and preloading starts only after the page has
            // stayed selected for one second.
            binding?.videoPagerContainer?.post(VideoPagerFocusRunnable(this@VideoPagerFragment, position))
            val target = VideoPreloadRunnable(position, this@VideoPagerFragment)
            pendingSettleRunnable = target
            binding?.videoPagerContainer?.postDelayed(target, 1000L)
        }
    }

    /**
     * Looks up the child fragment by the tag "f" followed by the adapter's item id; returns null
     * when there is no adapter or the fragment is missing or of another type.
     */
    fun findPlayerFragment(manager: FragmentManager, position: Int): VerticalPlayerFragment? {
        return adapter?.let {
            manager.findFragmentByTag("f${it.getItemId(position)}")
        } as? VerticalPlayerFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_video_flow, container, false)
        return FragmentVideoFlowBinding.bind(view).apply {
            binding = this
            // The tip is bound from the same root and stays hidden until onActivityCreated finds
            // no data.
            tipBinding = LayoutLoadingTip2Binding.bind(root).also { AppUtils.hideTip(it) }
            (activity as? BaseActivity)?.let {
                rootLayout.setSwipeBackPresent(SwipeBackHelper().also {
                    it.insetView = mainInsetTopView
                })
                // 强制设置为黑色
                AppUtils.setStatusBarBackground(this@VideoPagerFragment, Color.BLACK, mainInsetTopView)
                videoPagerContainer.let {
                    (it.getChildAt(0) as? RecyclerView)?.let { rv ->
                        rv.layoutManager?.isItemPrefetchEnabled = false
                    }
                    // Keeps one page built on each side of the current one.
                    it.offscreenPageLimit = 1
                    val pagerAdapter = VideoPagerAdapter(childFragmentManager, lifecycle)
                    adapter = pagerAdapter
                    notifier = AdapterHolder(pagerAdapter)
                    it.adapter = pagerAdapter
                    it.orientation = ViewPager2.ORIENTATION_VERTICAL
                    // The controller is registered before pageChangeCallback, so both listen to
                    // the same pager.
                    it.registerOnPageChangeCallback(loadMoreController)
                    loadMoreController.viewPager = it
                    it.registerOnPageChangeCallback(pageChangeCallback)
                }
            }
            controllerBackBtn.setOnClickListener(VideoPagerBackClickListener(this@VideoPagerFragment))

            // Pull down only bounces (the listener just ends the refresh); pages load through the
            // pager's load-more controller, not the layout's.
            videoPagerRefreshLL.run {
                setEnableRefresh(true)
                setEnableLoadMore(false)
                setEnableOverScrollDrag(true)
                setEnableOverScrollBounce(true)
                setOnRefreshListener(VideoPagerRefreshListener(this@apply))
                setEnableOverScrollBounce(true)
            }

        }.root
    }


    /**
     * The view is gone, so the callbacks and the pending preload that refer to it are released
     * here.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding?.videoPagerContainer?.run {
            unregisterOnPageChangeCallback(pageChangeCallback)
            pendingSettleRunnable?.let {
                removeCallbacks(it)
                pendingSettleRunnable = null
            }
            hasPageChanged = false
            binding = null
        }

        tipBinding = null

        // The controller is unregistered through its own pager reference, because binding is
        // already null at this point.
        loadMoreController.viewPager?.unregisterOnPageChangeCallback(loadMoreController)
        loadMoreController.viewPager = null

    }


    companion object {
        /**
         * The fallback start page, and the page whose first selection is not reported.
         */
        const val DEFAULT_POSITION = 0
    }
}
