/*
 * Hosts one news block's list. It reads the API URL, a header flag, a cache flag and an
 * OpenInfoModel from the arguments that configure sets, and loads the list through
 * NewsListViewModel, sending success and failure to handler objects that are given this fragment.
 * onCreateView wires the RecyclerView, adapter, footer, bottom-of-list load-more helper,
 * exposure-tracking StatEventHandler and pull-to-refresh. onViewCreated then starts the first load
 * once the fragment is resumed, and onShow reloads from the network. Bundles posted to the
 * EventBus channel named by getIdentityValue() are decoded into StatEvent or, for header lists,
 * EventType and passed to the matching handler.
 */
package com.sylato.rmt.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.comment.ui.EventType
import app.comment.ui.NewsDetailViewModelDelegate
import app.log2.logDebug
import app.log2.showEmptyTip
import app.log2.showLoadingTip
import app.main.ContentListener
import app.main.ItemBundleGetter
import app.main.LoadErrorHandler
import app.main.LoadMoreAction
import app.main.NewsListDataProvider
import app.main.NewsListRefreshListener
import app.main.NewsLoadSuccessHandler
import app.report.StatEvent
import app.report.StatEventHandler
import app.subscription.content.SubscriptionContentType
import common.bus.EventBus
import com.sylato.rmt.observeData
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentNewslistContainerBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.detail.flow.RecyclerArriveBottomHelper
import com.sylato.rmt.launcher.StatisticsViewModel
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.ui.NewsListItemDecoration
import com.sylato.rmt.ui.adapter.NewsListAdapter
import com.sylato.rmt.ui.adapter.NewsListNotifier
import com.sylato.rmt.ui.common.RvFooterController

/**
 * 一个新闻块的列表的容器fragment
 * input <- [s_list_api_url_key, p_open_info_entities]
 */
class NewsListContainerFragment : BaseFragment(), ContentListener {

    companion object {
      /**
       * Writes the header and cache flags into the existing arguments, or into a new Bundle,
       * before running builder, so builder can add the URL and open info and can also overwrite
       * either flag. The Bundle is then assigned back. Any exception thrown along the way is
       * printed and swallowed, and the fragment is returned either way, so chained calls still get
       * the instance.
       */
      inline fun NewsListContainerFragment.configure(hasHeader:Boolean, cache:Boolean,builder:Bundle.()->Unit):NewsListContainerFragment{
            try{

              val b = arguments?:Bundle()
              b.putBoolean("arg_has_header_key",hasHeader)
              b.putBoolean("arg_b_is_use_cache_key",cache)

              builder.invoke(b)

              arguments = b
            }catch (e:Exception){
               e.printStackTrace()
            }

          return this
      }
    }

    val viewModel: NewsListViewModel by viewModels()

    private val statisticsViewModel: StatisticsViewModel by viewModels()

    var newsListAdapter: NewsListAdapter? = null
    var newsListNotifier: NewsListNotifier? = null
    var footerController: RvFooterController? = null
    var arriveBottomHelper: RecyclerArriveBottomHelper? = null
    var universalEventHandler: StatEventHandler? = null
    var binding: FragmentNewslistContainerBinding? = null
    var tip2Binding: LayoutLoadingTip2Binding? = null
    /**
     * Cleared when a load starts; this fragment itself sets it to true only when there is no URL
     * to load.
     */
    var isLoadingDone = false

    private val eventDispatcher = NewsDetailViewModelDelegate(this)

    /*-------------------------------------------- interface -----------------------------------------------*/

    override fun onShow() {
        binding?.apply {
            // Shows the refresh spinner, then reloads with refresh on and cache off, so the
            // network-first policy is used. Before a view exists binding is null and nothing
            // happens.
            newsContainerRefreshLL.isRefreshing = true
            loadData(true,false)
        }
    }

    override fun onHide() {
    }

    fun loadData(isRefresh:Boolean,useCache :Boolean){
        // job is null when the arguments or the URL key are missing, and then no request is made.
        val job = this.arguments?.getString("s_list_api_url_key")?.let {
            isLoadingDone = false
            // The view model's isRefresh argument is always false here, and the caller's isRefresh
            // goes to the success handler instead. The open info type maps "block" and "video" to
            // News and "discussion" to Discussions. Any other type, including a missing
            // parcelable, maps to null.
            viewModel
                .loadNewsFlow(
                    it, getIdentityValue(),false,
                    when(arguments?.getParcelable<OpenInfoModel>("p_open_info_entities")?.type){
                        "block" -> SubscriptionContentType.News
                        "video" -> SubscriptionContentType.News
                        "discussion" -> SubscriptionContentType.Discussions
                        else -> null
                    },
                    arguments?.getBoolean("arg_has_header_key")?:false,
                    useCache
                )
                .observeData(this) {
                    // Both handlers get the fragment itself; the success handler also gets
                    // isRefresh, for example true when reached from onShow and false on the first
                    // load from onViewCreated.
                    success(NewsLoadSuccessHandler(this@NewsListContainerFragment,isRefresh))
                    failure(LoadErrorHandler(this@NewsListContainerFragment))
                }
        }

        if(job == null){
            // Without a URL the loading tip is replaced by the empty tip, and the load counts as
            // done.
            tip2Binding?.showEmptyTip()
            isLoadingDone = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the view, so each recreated view registers one observer that is removed with
        // it; universalEventHandler is null between views and the dispatch is then skipped.
        EventBus.channel(getIdentityValue()).observe(viewLifecycleOwner, Observer<Any?> { any ->
            if (any is Bundle) {
                // The event name is read under the key "StatEvent", the enum's simple name. An
                // unknown name makes enumValueOf throw, and runCatching turns that into null, so
                // the Bundle is ignored.
                val event: StatEvent? = runCatching {
                    any.getString(StatEvent::class.simpleName)
                        ?.let { enumValueOf<StatEvent>(it) }
                }.getOrNull()
                if (event != null) {
                    logDebug(msg = "ViewEventExtension ->observeEvent onReceiveEvent $event")
                    universalEventHandler?.dispatchEvent(event, any)
                }
            }
        })
    }

    /*-------------------------------------------- override -----------------------------------------------*/

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            FragmentNewslistContainerBinding.inflate(inflater, container, false)
        this.binding = binding
        // The tip views are looked up inside this layout's root, and the loading tip is shown at
        // once, before any request starts.
        tip2Binding = LayoutLoadingTip2Binding.bind(binding.root).apply {
            showLoadingTip()
        }
        binding.apply {
            newsContainerListView.layoutManager = LinearLayoutManager(newsContainerListView.context)
            // The adapter is tied to the view lifecycle, and the notifier, footer controller and
            // bottom helper all wrap this same adapter instance, so each new view rebuilds all
            // four together.
            newsListAdapter = NewsListAdapter(viewLifecycleOwner)
                .also {

                    newsListNotifier = NewsListNotifier(it)

                    footerController = RvFooterController(
                        it,
                        NewsListDataProvider(it)
                    )

                    // Reaching the bottom of the list runs LoadMoreAction, which is given the
                    // fragment; the third argument is left null.
                    arriveBottomHelper = RecyclerArriveBottomHelper(
                        newsContainerListView,
                        LoadMoreAction(this@NewsListContainerFragment),
                        null
                    )

                    newsContainerListView.adapter = it

                    newsContainerListView.addItemDecoration(
                        NewsListItemDecoration(newsContainerListView.context)
                    )
                }

            // The handler is only created while an activity is attached; otherwise
            // universalEventHandler stays null and the StatEvent observer drops events.
            activity?.apply {
                universalEventHandler = StatEventHandler(
                    this,
                    statisticsViewModel,
                    ItemBundleGetter(this@NewsListContainerFragment)
                )
                    .also {
                        // Exposure tracking is attached to the list for the lifetime of this view.
                        it.exposureDetector.attach(
                            newsContainerListView,
                            viewLifecycleOwner
                        )
                    }
            }

            newsContainerRefreshLL.setOnRefreshListener(
                NewsListRefreshListener(this@NewsListContainerFragment)
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        universalEventHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only lists with a header register this second observer on the same channel. Each
        // observer reads its own key from the same Bundles, so one Bundle can carry both kinds of
        // event.
        if(arguments?.getBoolean("arg_has_header_key")?:false){
            logDebug(msg = "for in BlockHeaderViewHolder receiverId :${getIdentityValue()}")
            EventBus.channel(getIdentityValue()).observe(viewLifecycleOwner, Observer<Any?> { any ->
                if (any is Bundle) {
                    // Decoded the same way as StatEvent but under the key "EventType"; unknown
                    // names are ignored.
                    val event: EventType? = runCatching {
                        any.getString(EventType::class.simpleName)
                            ?.let { enumValueOf<EventType>(it) }
                    }.getOrNull()
                    if (event != null) {
                        logDebug(msg = "ViewEventExtension ->observeEvent onReceiveEvent $event")
                        eventDispatcher.onDelegateObserveEvent(event, any)
                    }
                }
            })
        }

        // lifecycleScope belongs to the fragment rather than the view, so the first load waits
        // until the fragment is resumed. It runs without refresh and with the cache flag set by
        // configure, which defaults to false.
        lifecycleScope.launchWhenResumed {
            loadData(false,arguments?.getBoolean("arg_b_is_use_cache_key")?:false)
        }
    }
}
