/*
 * Shows one favourites-or-history list, chosen by the "arg_flag_key" argument, with paging,
 * pull-to-refresh and multi-select deletion. onCreateView wraps FavAndHistoryListAdapter in a
 * MultiSelectAdapter, wires the RecyclerView and starts the first load through tabViewModel.
 * Results go to observer classes that receive this fragment. Those observers call back into
 * postLoadingTip, cancelLoadingTip, observeTabData and isAtBottom. onActivityCreated registers for
 * edit-button events, content-open events and subscription changes, all tied to
 * viewLifecycleOwner. Selection callbacks push edit states into the activity-scoped actViewModel
 * and delete the chosen items.
 */
package com.sylato.rmt.mine.fav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentFavOrHistoryBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.detail.GoDownToBottomListener
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.ui.NewsListItemDecoration
import com.sylato.rmt.utils.ContentOpenHelper
import app.fav.listeners.FavDeleteBlock
import app.fav.listeners.FavJudgeLoadRunnable
import app.fav.listeners.FavLoadResultObserver
import app.fav.listeners.FavRefreshListener
import app.fav.listeners.FavRemoveObserver
import app.fav.listeners.FavResponseObserver
import app.fav.listeners.FavSearchClickListener
import app.fav.listeners.FavSubscriptionObserver
import app.fav.listeners.SelectorEvent
import app.report.StatEvent
import app.comment.ui.LoadState
import app.log2.AppUtils
import common.bus.EventBus
import app.event.observeEvent
import kotlinx.coroutines.Dispatchers
import app.selection.SelectionCallbackAdapter
import sylato.support.adapter.MultiSelectAdapter

class FavAndHistoryFragment : BaseFragment() {


    companion object {
        /**
         * Used only when the arguments Bundle itself is null; a Bundle that lacks the key makes
         * getInt return 0 instead.
         */
        const val DEFAULT_FLAG = 1
    }


    lateinit var mFragmentBinding: FragmentFavOrHistoryBinding
    lateinit var mLoadingBinding: LayoutLoadingTip2Binding

    /**
     * Scoped to this fragment, so each list keeps its own loading state.
     */
    private val tabViewModel by viewModels<FavAndHistoryTabViewModel>()
    // Scoped to the host activity when attached, otherwise to this fragment
    val actViewModel by viewModels<FavAndHistoryActViewModel>({ activity ?: this })

    val argFlag: Int get() = arguments?.getInt("arg_flag_key") ?: DEFAULT_FLAG

    @JvmField val listAdapter = FavAndHistoryListAdapter()

    /**
     * Stays null if no activity is attached during onCreateView, and the RecyclerView then gets no
     * adapter.
     */
    @JvmField var multiSelectAdapter: MultiSelectAdapter? = null

    private val multiSelectListener = object : SelectionCallbackAdapter() {
        override fun onSelectionStart() {
            // Posts 2 when selection starts and 1 on cancel, and the edit button handler below
            // reads selectMode against the same two values.
            actViewModel.editState.postValue(2)
        }

        // Selection completion here means deletion: the rows leave the adapter at once, before the
        // stored data is deleted.
        override fun onSelectionChanged(itemIndexList: ArrayList<Int>) {

            AppUtils.logWithTag("MultiSelectAdapter", "onDelete[$itemIndexList]")

            val list = listAdapter.removeItems(itemIndexList)

            // The liveData builder runs the deletion on Dispatchers.IO and only while
            // FavRemoveObserver observes it under viewLifecycleOwner.
            liveData(context = Dispatchers.IO) { FavDeleteBlock(list, argFlag, tabViewModel).deleteFavOrHistoryData(this) }
                .observe(viewLifecycleOwner, FavRemoveObserver(this@FavAndHistoryFragment))

        }




        override fun onCancel() {
            actViewModel.editState.postValue(1)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


      // Only a resumed fragment reacts, so a hidden fragment listening on the same key does not
      // toggle its own selection.
      EventBus.observeEvent<SelectorEvent>("fav_h_edit_event_key", viewLifecycleOwner) {

          if (isResumed) {
              when (it) {
                  SelectorEvent.SELECTOR_EDIT_BTN_CLICK ->
                      multiSelectAdapter?.apply {
                          // Mode 2 ends the selection and mode 1 starts it; any other mode leaves
                          // the event ignored.
                          if (selectMode == 2) {
                              endSelection()
                          } else if (selectMode == 1) {
                              startSelection()
                          }

                      }
              }
          }
      }

        // Opens the content built from the "p_article_open_info" parcelable; nothing happens when
        // the fragment has no context.
        identityValue.observeEvent<StatEvent>(viewLifecycleOwner) {


            context?.run {
                ContentOpenHelper.openContent(
                    this,
                    AppUniversalContentConverter.convert(getParcelable<OpenInfoModel>("p_article_open_info"))
                )
            }

        }



        // A true callback shows the refresh spinner and reloads the first page through
        // observeTabData.
        FavSubscriptionObserver(viewLifecycleOwner, listAdapter) {
            if (it) {
                mFragmentBinding.favHRefreshLL.isRefreshing = true
                observeTabData()
            }
        }
    }

    private val scrollListener = GoDownToBottomListener {
        loadNextPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_fav_or_history, container, false)
        mFragmentBinding = FragmentFavOrHistoryBinding.bind(root)
        // Bound to the same root view, so the loading tip views must live inside
        // fragment_fav_or_history.
        mLoadingBinding = LayoutLoadingTip2Binding.bind(mFragmentBinding.root)

        activity?.let {
            multiSelectAdapter =
                MultiSelectAdapter(
                    it,
                    listAdapter,
                    multiSelectListener,

                    { cView, isAdd ->
                        if (isAdd) {
                            // addView throws if the view already has a parent, so a repeated add
                            // request for the same menu view is skipped.
                            if (cView.parent == null) {
                                mFragmentBinding.favHMenuBar.addView(cView)
                            }
                        } else {
                            mFragmentBinding.favHMenuBar.removeView(cView)
                        }
                    },
                    // footer and unknown item view types
                    arrayOf(6, -1)
                )
        }

        mFragmentBinding.favHDataList.run {
            setHasFixedSize(true)
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addOnScrollListener(scrollListener)

            // The RecyclerView sees the MultiSelectAdapter, which forwards to listAdapter; item
            // changes must still be made through listAdapter.
            adapter = multiSelectAdapter
            addItemDecoration(NewsListItemDecoration(context))
        }
        mFragmentBinding.favHRefreshLL.setOnRefreshListener(FavRefreshListener(this))

        // Shows the tip before the first request so the empty list is not shown bare.
        AppUtils.showLoadingTip(mLoadingBinding)
        observeTabData()

        mFragmentBinding.favHSearchBar.setOnClickListener(FavSearchClickListener(this))

        return mFragmentBinding.root
    }

    /**
     * True when the last item in the list is the footer (type 6), as checked by
     * GoDownToBottomListener.
     */
    fun isAtBottom(): Boolean {
        return GoDownToBottomListener.isLastItemOfType(mFragmentBinding.favHDataList, 6)
    }


    /**
     * Non-null only while a delayed tip is pending; this lets postLoadingTip avoid a second post
     * and lets cancelLoadingTip find the one to remove.
     */
    private var loadingRunnable: Runnable? = null


    override fun onDestroy() {
        super.onDestroy()
        cancelLoadingTip()
        mFragmentBinding.favHDataList.removeOnScrollListener(scrollListener)
    }


    fun cancelLoadingTip() {
        val runnable = loadingRunnable ?: return
        mFragmentBinding.favHDataList.removeCallbacks(runnable)
        loadingRunnable = null
    }

    /**
     * Posts a FavJudgeLoadRunnable 500 ms later, at most one at a time, until cancelLoadingTip
     * clears it.
     */
    fun postLoadingTip() {
        if (loadingRunnable == null) {
            loadingRunnable = FavJudgeLoadRunnable(this)
            mFragmentBinding.favHDataList.postDelayed(loadingRunnable, 500L)
        }
    }


    fun observeTabData() {
        // refreshListUrl = true asks for the first page; loadNextPage passes false for the next
        // one.
        tabViewModel.getFavOrHistoryData(argFlag, refreshListUrl = true, receiverId = identityValue).observe(viewLifecycleOwner, FavLoadResultObserver(this))
    }

    fun loadNextPage() {
        // A pending delayed tip is dropped because a page request is about to start or is not
        // allowed.
        cancelLoadingTip()

        val footerItem = listAdapter.findFooterItem()

        // With no footer the state defaults to 4, so no request is made. A stored state of 4 or 0
        // also stops the load.
        val state = footerItem?.getInt("b_comment_loading_next_state_key") ?: 4
        if (state == 4 || state == 0) {
            return
        }

        // Marks the footer Initializing before the request.
        listAdapter.updateFooterState(LoadState.Initializing)
        tabViewModel.getFavOrHistoryData(argFlag, false, identityValue).observe(viewLifecycleOwner, FavResponseObserver(this))
    }


}
