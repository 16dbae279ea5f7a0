/*
 * Shows the home content list and turns user actions on it into navigation and statistics. Loading
 * goes through requestData, which runs GetHomeDataCoroutine on the IO dispatcher and hands its
 * Bundle to HomeDataObserver. onCreateView starts the first load with the loading tip, and onShow
 * starts later ones with the swipe-refresh spinner. Item events arrive through observeEvent keyed
 * by getIdentityValue() and are acted on through the externally assigned listener. That listener
 * is cleared in onDestroyView, so any later events are dropped.
 */
package com.sylato.rmt.home

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.event.observeEvent
import app.event.postEvent
import app.home.GetHomeDataCoroutine
import app.home.HomeAdapterNotifier
import app.home.HomeDataObserver
import app.home.HomeItemEvent
import app.home.HomeItemType
import app.home.HomeRefreshListener
import app.home.SubscriptionActionHandler
import app.home.HomeSubscriptionObserveDelegate
import app.home.SubscriptionStateNotifyJob
import app.log2.showLoadingTip
import app.main.ContentListener
import app.main.MainTabEvent
import app.report.StatEvent
import app.report.StatEventHandler
import app.subscription.content.SubscriptionContentType
import com.szpmc.rmt.R
import com.sylato.rmt.launcher.StatisticsViewModel
import com.sylato.rmt.repository.GalleryModel
import com.sylato.rmt.repository.NewsDataModel
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.SubscriptionItemModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.subscription.SubscriptionActivity
import com.sylato.rmt.utils.ContentOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment : AppListFragment(), ContentListener {
    /**
     * Read by the position lookup in itemClickDispatcher, so statistics can resolve an item only
     * while an adapter is set.
     */
    var adapter: HomeAdapter? = null

    /**
     * Used by the callback given to HomeSubscriptionObserveDelegate in onViewCreated. While it is
     * null, subscription changes do not start SubscriptionStateNotifyJob.
     */
    @JvmField
    var subscriptionDelegate: HomeAdapterNotifier? = null

    /**
     * Every item event in onViewCreated goes through this handler. It is set to null in
     * onDestroyView, and events that arrive while it is null are ignored.
     */
    @JvmField
    var listener: SubscriptionActionHandler? = null
    /**
     * Built in onCreateView only when an activity is attached. Otherwise StatEvent events are
     * ignored.
     */
    private var itemClickDispatcher: StatEventHandler? = null
    /**
     * Both view models are created lazily in this fragment's own viewModelStore, so they are
     * scoped to this fragment rather than the activity.
     */
    private val statisticsViewModel: Lazy<StatisticsViewModel> = createViewModelLazy(StatisticsViewModel::class, { viewModelStore })
    private val homeViewModelLazy: Lazy<HomeViewModel> = createViewModelLazy(HomeViewModel::class, { viewModelStore })

    /**
     * Becoming visible scrolls the list back to the top and then reloads with the pull-to-refresh
     * spinner. Nothing happens while there is no binding.
     */
    override fun onShow() {
        if (binding != null) {
            binding!!.listContentContainer.smoothScrollToPosition(0)
            showLoadingState(false)
        }
    }

    override fun onHide() {
    }

    public fun getHomeViewModel(): HomeViewModel {
        return homeViewModelLazy.value
    }

    /**
     * Each call builds a new LiveData and a new HomeDataObserver. The observer is bound to
     * viewLifecycleOwner, so delivery stops when the view is destroyed. Without an apiUrl, nothing
     * is requested.
     */
    public fun requestData() {
        val uRLString = apiUrl ?: return
        // The liveData block runs on Dispatchers.IO. The same getIdentityValue() key used for
        // event observation is passed to the loader.
        liveData<Bundle?>(Dispatchers.IO) { with(GetHomeDataCoroutine(uRLString, getHomeViewModel(), getIdentityValue())) { emitHomeData() } }.observe(
            viewLifecycleOwner,
            HomeDataObserver(this)
        )
    }

    /**
     * true is the first load and shows the full loading tip if it is bound. false is a refresh and
     * shows the swipe spinner. Both then request data.
     */
    fun showLoadingState(state: Boolean) {
        if (state) {
            if (loadingTipBinding != null) {
                loadingTipBinding!!.showLoadingTip()
            }
        } else {
            binding?.swipeRefresh?.setRefreshing(true)
        }
        requestData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var thisViewContainer: View? = null
        // If the superclass returns no view, this returns null without setting up listeners or
        // requesting data.
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            thisViewContainer = view
            if (binding != null) {
                binding!!.swipeRefresh.setOnRefreshListener(HomeRefreshListener(this))
                val viewGroup: ViewGroup = binding!!.rootView
                // The open info is read from the fragment arguments. When the argument is absent,
                // content is null and the resource background color is used.
                val parcelable = arguments?.getParcelable<Parcelable>("p_open_info_entities")
                val content = parcelable as OpenInfoModel?
                // "newtimes" pages use a plain white background
                val color = if (content?.type == "newtimes") -1 else ContextCompat.getColor(view.getContext(), R.color.home_bg_color)
                // Color ints are ARGB, so -1 is 0xFFFFFFFF, which is opaque white.
                viewGroup.setBackgroundColor(color)
                val listView = binding!!.listContentContainer
                // A decoration is added each time a view is created, on that view's new
                // RecyclerView.
                listView.addItemDecoration(HomeItemDecoration(listView.getContext()))
            }
            val activity = activity
            if (activity != null) {
                val returnLiveData = statisticsViewModel.value
                // Maps a position to the adapter item, or null when there is no adapter or the
                // position is out of range. For example, position 5 with 3 items gives null.
                itemClickDispatcher = StatEventHandler(activity, returnLiveData) { position: Int ->
                    adapter?.items?.getOrNull(position)
                }
            }
            // Starts the first load once the view and the dispatcher are set up.
            showLoadingState(true)
        }
        return thisViewContainer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // listener is copied into a local so the null check holds for the whole event, even if the
        // field changes.
        viewLifecycleOwner.observeEvent(getIdentityValue()) { key: HomeItemEvent, data: Bundle ->
            val listener: SubscriptionActionHandler? = listener
            if (listener != null) {
                when (key) {
                    // Item clicks open the item. Click statistics are sent only when the item has
                    // both an open target and click URLs. Any other payload type opens nothing.
                    HomeItemEvent.CAROUSEL_ITEM_CLICK, HomeItemEvent.ROLLING_NEWS_ITEM_CLICK, HomeItemEvent.MMS_ITEM_CLICK -> {
                        val content: Parcelable? = data.getParcelable("p_api_item_obj_key")
                        // Each also returns openInfoModel unchanged, so the item still opens when
                        // it has a target but no click URLs.
                        val openInfo = if (content is NewsDataModel) {
                            content.openInfoModel.also {
                                if (it != null) {
                                    val traceUrls = content.statClickUrls
                                    if (traceUrls != null) {
                                        listener.statisticsViewModel.sendStatistics(traceUrls, true)
                                    }
                                }
                            }
                        } else if (content is SubscriptionItemModel) {
                            content.openInfoModel.also {
                                if (it != null) {
                                    val traceUrls = content.statClickUrls
                                    if (traceUrls != null) {
                                        listener.statisticsViewModel.sendStatistics(traceUrls, true)
                                    }
                                }
                            }
                        } else {
                            if (content is GalleryModel) {
                                content.openInfoModel.also {
                                    if (it != null) {
                                        val traceUrls = content.statClickUrls
                                        if (traceUrls != null) {
                                            listener.statisticsViewModel.sendStatistics(traceUrls, true)
                                        }
                                    }
                                }
                            } else {
                                null
                            }
                        }
                        // A null target skips opening. For a NewsDataModel, SubscriptionItemModel
                        // or GalleryModel, click statistics have already been sent at this point.
                        if (openInfo != null) {
                            ContentOpenHelper.openContent(
                                listener.activity,
                                AppUniversalContentConverter.convert(openInfo)
                            )
                        }
                    }
                    // Selections carry only impression URLs and send statistics without opening
                    // anything.
                    HomeItemEvent.CAROUSEL_ITEM_SELECTED, HomeItemEvent.ROLLING_NEWS_ITEM_SELECTED, HomeItemEvent.MMS_ITEM_SELECTED -> {
                        // When the show-URL list is missing from the Bundle, no statistics are
                        // sent.
                        val showUrls = data.getStringArrayList("pal_stat_show_urls")
                        if (showUrls != null) {
                            listener.statisticsViewModel.sendStatistics(showUrls, true)
                        }
                    }
                    // The more click uses the explicit target when one is present. Otherwise it
                    // falls back to the item data type.
                    HomeItemEvent.MMS_MORE_CLICK -> {
                        // The more-click target is read under its own key, separate from the item
                        // payload key.
                        val composeOpenDataModel: OpenInfoModel? = data.getParcelable("p_more_open_info_obj_key")
                        if (composeOpenDataModel != null) {
                            ContentOpenHelper.openContent(
                                listener.activity,
                                AppUniversalContentConverter.convert(composeOpenDataModel)
                            )
                        } else {
                            // no explicit target: open a page chosen by the item's data type
                            val itemData = data.getInt("i_item_data_type")
                            // An unmatched data type maps to UNKNOWN, which falls to the else
                            // branch, so nothing happens.
                            val itemType = HomeItemType.values().firstOrNull { it.itemType == itemData } ?: HomeItemType.UNKNOWN
                            when (itemType) {
                                // MEDIAS and SOCIAL both open SubscriptionActivity with 1,
                                // differing only in content type, News versus Discussions.
                                HomeItemType.MEDIAS -> listener.activity.startActivity(
                                    SubscriptionActivity.LAUNCHER.newIntent(
                                        listener.activity,
                                        SubscriptionContentType.News,
                                        1
                                    )
                                )
                                HomeItemType.SERVER -> {
                                    // Instead of starting an activity, this asks the main tab
                                    // receiver to select the "operate" bottom tab item with a null
                                    // tab id.
                                    postEvent(
                                        MainTabEvent.MAIN_TAB_EVENT_RECEIVER_ID,
                                        MainTabEvent.DoSelected,
                                        Bundle().apply {
                                            putString("s_bottom_tab_id_key", null)
                                            putString("s_bottom_tab_item_key", "operate")
                                        }
                                    )
                                }
                                HomeItemType.SOCIAL -> listener.activity.startActivity(
                                    SubscriptionActivity.LAUNCHER.newIntent(
                                        listener.activity,
                                        SubscriptionContentType.Discussions,
                                        1
                                    )
                                )
                                else -> Unit
                            }
                        }
                    }
                    HomeItemEvent.MMS_ITEM_SUBSCRIBE_CLICK -> {
                        // Subscribe and unsubscribe differ only in the boolean passed to
                        // handleItemAction.
                        listener.handleItemAction(data, false)
                    }
                    HomeItemEvent.MMS_ITEM_UN_SUBSCRIBE_CLICK -> {
                        listener.handleItemAction(data, true)
                    }
                }
            }
        }
        // Statistics events share the same identity key but are handled by a separate observer.
        viewLifecycleOwner.observeEvent(getIdentityValue()) { key: StatEvent, data: Bundle ->
            itemClickDispatcher?.dispatchEvent(key, data)
        }
        // The callback reads subscriptionDelegate each time it runs. Its adapter is captured when
        // the callback fires.
        HomeSubscriptionObserveDelegate(this) {
            val delegate = subscriptionDelegate
            delegate?.let {
                val itemAdapter = it.adapter
                // The job runs in the delegate view model's viewModelScope on IO, so it is
                // cancelled with that view model, not with this fragment's view.
                it.viewModel.viewModelScope.launch(Dispatchers.IO) { SubscriptionStateNotifyJob(itemAdapter, it).run() }
            }
        }
    }
}
