/*
 * Shows a refreshable, paged list of interest and discussion content and routes the list's click,
 * statistics, subscription and sign-in events to their handlers. onCreateView builds the list,
 * adapter and helpers and starts the first load; onActivityCreated then subscribes to events for
 * the view's lifetime. Paging is driven from the scroll listener through loadNextPage, which reads
 * the footer item's state and the next URL in paginationState before asking InterestViewModel for
 * another page. Helpers and bindings are dropped in onDestroyView, so event handlers that reach
 * them through safe calls do nothing afterwards.
 */
package com.sylato.rmt.interest

import app.event.observeEvent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.authorized.AuthEvent
import app.comment.ui.LoadState
import app.comment.ui.NewsDetailViewModelDelegate
import app.comment.ui.EventType as ViewEvent
import app.event.observeEvent
import app.discussion.post.DiscussionPostItemHelper
import app.discussion.post.PostClickEvent
import app.interest.FooterLoadRunnable
import app.interest.InterestClickEvent
import app.interest.InterestCommonData
import app.interest.InterestContext
import app.interest.InterestDataObserver
import app.interest.InterestRefreshListener
import app.interest.NextDiscussionObserver
import app.log2.AppUtils
import app.main.ContentListener
import app.report.StatEvent
import app.subscription.content.SubscriptionContentType
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentInterestBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.detail.GoDownToBottomListener
import com.sylato.rmt.discussion.DiscussionPostListViewModel
import com.sylato.rmt.launcher.StatisticsViewModel
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.SubscriptionItemModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.subscription.SubscriptionActivity
import com.sylato.rmt.subscription.SubscriptionViewModel
import com.sylato.rmt.ui.DiscussionItemDecoration
import com.sylato.rmt.utils.ContentOpenHelper

class InterestFragment : BaseFragment(), ContentListener {
    /**
     * Every callback from this listener goes straight to loadNextPage, which then decides from the
     * footer state whether a request is made.
     */
    private val scrollListener = GoDownToBottomListener { loadNextPage() }

    /**
     * Null before onCreateView finishes and after onDestroyView, so every use goes through a safe
     * call.
     */
    @JvmField
    var fragmentBinding: FragmentInterestBinding? = null
    var loadingTipBinding: LayoutLoadingTip2Binding? = null

    /**
     * The same adapter instance that is set on the RecyclerView, kept so paging code can read and
     * update its footer item.
     */
    var adapter: InterestListAdapter? = null
    /**
     * loadNextPage reads its discussionNextUrl to decide whether another page exists.
     */
    val paginationState = InterestCommonData()

    private val subscriptionViewModel by viewModels<SubscriptionViewModel>()

    /**
     * The factory builds InterestViewModel around this fragment's own SubscriptionViewModel, so
     * both are scoped to the fragment; it returns that model for any requested class, hence the
     * unchecked cast.
     */
    private val interestViewModel by viewModels<InterestViewModel>(
        factoryProducer = {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return InterestViewModel(subscriptionViewModel) as T
                }
            }
        }
    )


    private val discussionViewModel by viewModels<DiscussionPostListViewModel>()
    private val statisticsViewModel by viewModels<StatisticsViewModel>()
    /**
     * Both helpers are created only when the host activity is a BaseActivity; otherwise they stay
     * null and their events are dropped.
     */
    var eventHandler: DiscussionPostItemHelper? = null
    var adapterEventHelper: InterestContext? = null

    /**
     * At most one pending footer-load runnable; non-null means one is already posted to the list
     * view.
     */
    private var delayedLoadTask: Runnable? = null


    /**
     * Scrolls back to the top and reloads with the refresh spinner shown; does nothing if the view
     * is not bound.
     */
    override fun onShow() {
        fragmentBinding?.interestListContainer?.smoothScrollToPosition(0)
        fragmentBinding?.apply {
            interestListRefresh.isRefreshing = true
            loadInterestList()
        }
    }

    /**
     * Resets the status bar to white against mainInsetTopView; skipped while the binding is null.
     */
    override fun onHide() {
        AppUtils.logInfo("onEnsureStatusBarColor InterestFragment")
        fragmentBinding?.apply {
            AppUtils.setStatusBarColor(
                    this@InterestFragment,
                    Color.WHITE,
                    mainInsetTopView
            )
        }
    }

    /**
     * Requests the first page (no next URL); the result is delivered to InterestDataObserver for
     * this fragment's view lifetime.
     */
    fun loadInterestList() {
        interestViewModel.getPostListData(
                identityValue,
                null
        ).observe(viewLifecycleOwner, InterestDataObserver(this))
    }

    fun loadNextPage() {
        // Cancelling first keeps a posted delayed load from issuing a second request for the same
        // page.
        cancelDelayedLoad()
        // States 0 and 4 block loading; a missing footer item counts as state 4
        val state = adapter?.let { it.findFooterItem()?.getInt("b_comment_loading_next_state_key") ?: 4 }
        if (state == 4 || state == 0) {
            return
        }

        adapter?.updateFooterState(LoadState.Initializing)

        var isRequest = false

        // Example: a null or empty next URL yields null here, no request is made, isRequest stays
        // false and the footer becomes NoMore.
        paginationState.discussionNextUrl?.let { nextUrl ->
            if (nextUrl.isEmpty()) {
                return@let null
            }
            isRequest = true
            return@let nextUrl
        }?.also {
            // Follow-up pages go to NextDiscussionObserver instead of the first-page observer.
            interestViewModel.getPostListData(
                    identityValue,
                    it
            ).observe(viewLifecycleOwner, NextDiscussionObserver(this))
        }

        if (!isRequest) adapter?.updateFooterState(LoadState.NoMore)
    }

    /**
     * Repeated calls while a task is pending are ignored, so at most one load is posted 500 ms
     * later; cancelDelayedLoad clears the slot for the next one.
     */
    fun scheduleDelayedLoad() {
        if (delayedLoadTask == null) {
            val task = FooterLoadRunnable(this)
            delayedLoadTask = task
            fragmentBinding?.interestListContainer?.postDelayed(task, 500)
        }
    }

    fun cancelDelayedLoad() {
        delayedLoadTask?.let {
            fragmentBinding?.interestListContainer?.removeCallbacks(it)
            delayedLoadTask = null
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Every subscription is keyed by this fragment's identityValue and tied to
        // viewLifecycleOwner, so only events addressed to this instance arrive while the view
        // exists.
        viewLifecycleOwner.observeEvent<InterestClickEvent>(identityValue) { event, itemBundle ->
            adapterEventHelper?.apply {
                when (event) {
                    // Both subscription entries open the same screen and differ only in the
                    // starting tab index, 0 here and 1 below.
                    InterestClickEvent.INTEREST_JOINED_ITEM_VIEW_ALL_CLICK -> {
                        val intent = SubscriptionActivity.LAUNCHER.createIntent(
                                activity = activity,
                                type = SubscriptionContentType.Discussions,
                                defaultIndex = 0
                        )
                        activity.startActivity(intent)
                    }

                    InterestClickEvent.MORE_CIRCLES -> {
                        val intent = SubscriptionActivity.LAUNCHER.createIntent(
                                activity = activity,
                                type = SubscriptionContentType.Discussions,
                                defaultIndex = 1
                        )
                        activity.startActivity(intent)
                    }

                    InterestClickEvent.ClickItemForInContent -> {
                        // Nothing opens when the bundle lacks the model or its openInfoModel.
                        itemBundle.getParcelable<SubscriptionItemModel>(
                                "p_subscriptionItem_model"
                        )?.openInfoModel?.let {
                            val openInfo = AppUniversalContentConverter.convert(it)
                            ContentOpenHelper.openContent(activity, openInfo)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.observeEvent<PostClickEvent>(identityValue) { event, itemBundle ->
            eventHandler?.handlePostEvent(event, itemBundle)
        }

        viewLifecycleOwner.observeEvent<StatEvent>(identityValue) { event, itemBundle ->
            adapterEventHelper?.apply {
                when (event) {
                    StatEvent.ClickOfBannerItem -> {
                        // Click statistics are sent only after content opens, and only if the
                        // bundle carries a URL list.
                        itemBundle.getParcelable<OpenInfoModel>("p_article_open_info")?.let {
                            val openInfo = AppUniversalContentConverter.convert(it)
                            ContentOpenHelper.openContent(activity, openInfo)

                            itemBundle.getStringArrayList("pal_stat_click_urls")
                                    ?.let {
                                        statisticsViewModel.sendStatistics(it, true)
                                    }
                        }
                    }

                    else -> {}
                }
            }
        }

        viewLifecycleOwner.observeEvent<ViewEvent>(identityValue) { event, itemBundle ->
            eventHandler?.handleEvent(event, itemBundle)
        }

        // Listens on a shared global key, not identityValue, so subscription changes made anywhere
        // reach this list.
        viewLifecycleOwner.observeEvent<NewsDetailViewModelDelegate.ChangeKind>("s_global_subscribe_event_key") { type, itemBundle ->

            adapterEventHelper?.apply {
                when (type) {
                    NewsDetailViewModelDelegate.ChangeKind.ChangeSubscribe -> {
                        // Inside apply, adapter and fragment resolve to the InterestContext's
                        // members, i.e. the list adapter and this fragment.
                        val subscription = itemBundle.getParcelable<SubscriptionItemModel>(
                                "p_subscription_item_obj_key"
                        ) ?: return@apply

                        // The first item with UI type 110 holds the subscription strip; without
                        // one there is nothing to update.
                        val index = adapter.items.indexOfFirst {
                            it.getInt("i_item_ui_type_key", -1) == 110
                        }
                        if (index == -1) return@apply

                        val unitBundle = adapter.bundles.getOrNull(index) ?: return@apply
                        // Only content type id 1 changes the strip; any other type, or a missing
                        // list, stops here.
                        val subscriptionItems = (if (itemBundle.getInt("i_subscription_content_type_id_key", -1) == 1) {
                            unitBundle.getParcelableArrayList<Bundle>("p_subscriptionItem_models")
                        } else {
                            null
                        }) ?: return@apply

                        val newSubscriptionItems = ArrayList(subscriptionItems)

                        // An already listed subscription is removed, otherwise it is appended
                        val removeIndex = newSubscriptionItems.indexOfFirst {
                            val subscriptionItem = it.getParcelable<SubscriptionItemModel>("p_subscriptionItem_model")
                            subscriptionItem != null && subscription.pk == subscriptionItem.pk
                        }
                        if (removeIndex != -1) {
                            newSubscriptionItems.removeAt(removeIndex)
                        } else {
                            // A new entry carries the receiver id so its own clicks are routed
                            // back to this fragment.
                            val strip = Bundle()
                            strip.putParcelable("p_subscriptionItem_model", subscription)
                            strip.putString(
                                    "s_item_event_receiver_id_key",
                                    fragment.identityValue
                            )
                            newSubscriptionItems.add(strip)
                        }

                        // The copied list replaces the stored one before the row is redrawn, so
                        // the adapter binds the updated strip.
                        unitBundle.putParcelableArrayList(
                                "p_subscriptionItem_models",
                                newSubscriptionItems
                        )
                        adapter.notifyItemChanged(index)
                    }

                    else -> {}
                }
            }
        }

        // Both sign-in and sign-out reload the list with the spinner shown; other auth events are
        // ignored.
        viewLifecycleOwner.observeEvent<AuthEvent>(AuthEvent.EVENT_KEY) { authEvent, _ ->
            if (authEvent == AuthEvent.Login || authEvent == AuthEvent.Logout) {
                fragmentBinding?.apply {
                    interestListRefresh.isRefreshing = true
                    loadInterestList()
                }
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_interest, container, false)
        return FragmentInterestBinding.bind(view).let {
            AppUtils.setupInsets(this, it.mainInsetTopView, it.interestRoot)

            it.interestListContainer.apply {
                setHasFixedSize(true)
                overScrollMode = View.OVER_SCROLL_NEVER
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addOnScrollListener(scrollListener)
                // The adapter is stored on the fragment before the helpers are built, so
                // loadNextPage can use it even when the helpers are skipped.
                adapter = InterestListAdapter(viewLifecycleOwner).also { listAdapter ->
                    this@InterestFragment.adapter = listAdapter
                    val activity = activity
                    if (activity !is BaseActivity) return@also
                    eventHandler = DiscussionPostItemHelper(
                            activity,
                            this@InterestFragment,
                            discussionViewModel,
                            listAdapter.loadMoreController
                    ).apply {
                        // Exposure tracking is bound to the list view and the view lifecycle.
                        exposureDetector.attach(it.interestListContainer, viewLifecycleOwner)
                    }
                    adapterEventHelper = InterestContext(
                            activity,
                            this@InterestFragment,
                            statisticsViewModel,
                            listAdapter
                    )
                }
                addItemDecoration(
                        DiscussionItemDecoration(context, arrayListOf(101, 102))
                )
                // A zero change duration makes notifyItemChanged, as used for the subscription
                // strip, redraw without a change animation.
                itemAnimator?.apply {
                    changeDuration = 0
                }
            }

            it.interestListRefresh.setOnRefreshListener(InterestRefreshListener(this))

            // The title comes from the arguments when present, otherwise from the default tab
            // title string.
            arguments?.getString("s_main_bottom_title_key")?.let { title ->
                it.interestTitle.text = title
            } ?: it.interestTitle.setText(R.string.interest_bottom_tab_title)

            loadingTipBinding = LayoutLoadingTip2Binding.bind(it.root).also(AppUtils::setupLoadingTip)

            // The first load starts here, before fragmentBinding is assigned.
            loadInterestList()
            fragmentBinding = it

            // Called after fragmentBinding is set, since onHide does nothing while it is null.
            onHide()

            it
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the pending-task field so no stale runnable reference outlives the fragment.
        cancelDelayedLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the helpers makes the event handlers above, which use safe calls, ignore events
        // arriving after the view is gone.
        fragmentBinding = null
        loadingTipBinding = null
        eventHandler = null
        adapterEventHelper = null
    }
}
