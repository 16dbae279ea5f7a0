/*
 * Shows one kind of subscription content as a vertical list, with an optional left-hand tab list
 * that switches between groups of that content. The view model loads the data and returns live
 * results. Observer and listener classes take those results and call back into this fragment
 * through applyListData, showEmptyTip and refreshData. Click events posted on the page's event bus
 * drive tab switching and opening items. The content list is reloaded when the page is first
 * resumed, and refreshed again on each resume that follows a pause.
 */
package com.sylato.rmt.subscription

import app.event.observeEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.authorized.AuthorizedSession
import app.comment.ui.EventType
import app.comment.ui.NewsDetailViewModelDelegate
import app.subscription.content.ClickEventType
import app.subscription.content.SubscriptionContentType
import app.subscription.content.SubscriptionItemObserver
import app.subscription.content.SubscriptionListDataObserver
import app.subscription.content.SubscriptionListRefreshListener
import app.subscription.content.SubscriptionListUpdateObserver
import app.log2.AppUtils
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentSubscriptionListBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.report.AppUniversalItemDecoration
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.SubscriptionItemModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.ui.NewsListItemDecoration
import com.sylato.rmt.utils.ContentOpenHelper

class SubscriptionListFragment : BaseFragment() {

    private var tabAdapter: VerticalTabAdapter? = null
    @JvmField
    var contentAdapter: SubscriptionAdapter? = null
    /**
     * Set in onPause and consumed in onResume, so each return to the page triggers at most one
     * refresh.
     */
    var canRefresh: Boolean = false
    private val eventHandler = NewsDetailViewModelDelegate(this)
    /**
     * Handed to refreshSubscriptions on resume; nothing in this class adds to it.
     */
    var events = arrayListOf<SubscriptionItemModel>()
    val viewModel by viewModels<SubscriptionViewModel>()
    private var loadingTipBinding: LayoutLoadingTip2Binding? = null
    lateinit var mBinding: FragmentSubscriptionListBinding

    /**
     * Does nothing while the fragment has no context. An item click opens the OpenInfoModel stored
     * under the bundle key, if one is present. A left-tab click switches the content list to that
     * tab's group. Select and edit-mode clicks are deliberately ignored.
     */
    private val eventListener: (ClickEventType, Bundle) -> Unit = { type, bundle ->
        val context = context
        if (context != null) {
            when (type) {
                ClickEventType.ClickItemForInContent -> {
                    val model = bundle.getParcelable<OpenInfoModel>("p_open_info_key")
                    if (model != null) {
                        val item = AppUniversalContentConverter.convert(model)
                        ContentOpenHelper.openContent(context, item)
                    }
                }
                ClickEventType.ClickItemForSelect, ClickEventType.ToggleEditModel -> {}
                ClickEventType.ClickLeftTabItem -> {
                    val clickPos = bundle.getInt("i_click_tab_item_position_key")
                    updateListData(clickPos)
                }
            }
        }
    }

    /**
     * Falls back to News when there are no arguments or when the stored id matches no enum entry.
     */
    val subUiType: SubscriptionContentType
        get() = arguments?.let { args ->
            val typeId = args.getInt(KeySubType)
            SubscriptionContentType.values().firstOrNull { it.typeId == typeId }
        } ?: SubscriptionContentType.News
    /**
     * False when absent, which gives the non-tab layout: pull-to-refresh disabled, the
     * AppUniversalItemDecoration divider and the generic empty text.
     */
    val tabFlag get() = arguments?.getBoolean(KeyTabFlag)?:false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentSubscriptionListBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onPause() {
        super.onPause()
        canRefresh = true
        AppUtils.log(msg = "----> UserSubList onPause")
    }

    override fun onResume() {
        super.onResume()
        AppUtils.log(msg = "----> UserSubList onResume mCanRefresh:$canRefresh")
        // A refresh needs the adapter's current list to diff against, so it is skipped when no
        // list has been shown yet. The flag is still cleared either way.
        if (canRefresh) {
            AppUtils.log(msg = "----> UserSubList in onRefreshData")
            val list = contentAdapter?.currentList
            if (list != null) {
                AppUtils.log(msg = "----> UserSubList in onRefreshData2")
                val param = uniqueIdData
                viewModel.refreshSubscriptions(
                    subUiType,
                    tabFlag,
                    param,
                    events,
                    list
                ).observe(
                    viewLifecycleOwner,
                    SubscriptionListUpdateObserver(this)
                )
            }
            canRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading tip layout is bound from the fragment's root view and kept so
        // updateLoadingTip can show or hide it later.
        val loadingTipBinding = LayoutLoadingTip2Binding.bind(view)
        AppUtils.initLoadingTip(loadingTipBinding)
        this.loadingTipBinding = loadingTipBinding
        with(mBinding.swipeRefresh) {
            // Pull-to-refresh is enabled only in tab mode; the listener ends up calling
            // refreshData.
            setEnabled(tabFlag)
            setOnRefreshListener(SubscriptionListRefreshListener(this@SubscriptionListFragment))
        }
        with(mBinding.recyclerView) {
            setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            setHasFixedSize(true)
            setItemAnimator(null)
            //对新闻卡片item添加分割线框样式
            addItemDecoration(SubscriptionItemDecoration())
            addItemDecoration((if (tabFlag) NewsListItemDecoration(context) else AppUniversalItemDecoration(context)))
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = SubscriptionAdapter()
            // The casts keep typed references to both adapters. Later updates go through these
            // fields rather than through the RecyclerViews.
            contentAdapter = adapter as SubscriptionAdapter?
        }
        with(mBinding.secondaryRecyclerView) {
            setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            setHasFixedSize(true)
            setItemAnimator(null)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = VerticalTabAdapter()
            tabAdapter = adapter as VerticalTabAdapter?
        }
        // Both observers listen under this page's identity value, so only events posted for this
        // page reach them.
        getIdentityValue().run {
            //相关事件从页内部发布出去
            observeEvent<ClickEventType>(this, viewLifecycleOwner) { type, bundle ->
                eventListener(type, bundle)
            }
            // Of all the comment-view event types, only subscribe and unsubscribe are handed to
            // the delegate.
            observeEvent<EventType>(this, viewLifecycleOwner, false) { type, bundle ->
                //只转发订阅和取消订阅事件
                if (type == EventType.Subscribe || type == EventType.CancelSubscribe) {
                    eventHandler.onDelegateObserveEvent(type, bundle)
                }
            }
        }

        // Reacts to subscription changes posted globally, even from other pages. It updates
        // matching items in the shown list, but only once a list exists.
        observeEvent<NewsDetailViewModelDelegate.ChangeKind>(
            "s_global_subscribe_event_key",
            viewLifecycleOwner,
            false
        ) { _, bundle ->
            contentAdapter?.currentList?.run {
                viewModel.changeSubscriptionItemState(
                    this,
                    bundle
                ).observe(viewLifecycleOwner, SubscriptionItemObserver(this@SubscriptionListFragment))
            }
        }

        // The first load is postponed until the fragment is resumed. This keeps it from
        // overlapping the resume-time refresh, which only runs after a pause.
        lifecycleScope.launchWhenResumed { loadData() }
    }

    /**
     * For example, with pageIndex 0 and a click on tab 2, the content list is cleared and then
     * replaced by subscriptionMap[2] (null if that group is absent). pageIndex becomes 2, and tab
     * 0 is deselected while tab 2 is selected. Clicking the tab that is already selected changes
     * nothing and only logs.
     */
    private fun updateListData(clickTabItemPosition: Int) {
        val oldTabPos = viewModel.pageIndex
        AppUtils.log(msg = "leftItemTabPosition: $clickTabItemPosition - mCurGroupIndex: $oldTabPos")
        if (oldTabPos != clickTabItemPosition) {
            contentAdapter?.submitList(null)
            contentAdapter?.run {
                val newList =
                    viewModel.subscriptionMap[clickTabItemPosition] as ArrayList<Bundle>?
                newList?.forEachIndexed { index, item ->
                    AppUtils.log(msg = "mContentListAdapter index:$index item:${item.getString("s_item_title_key")}")
                }
                submitList(newList)
            }
            viewModel.pageIndex = clickTabItemPosition
        }
        tabAdapter?.run {
            // Both indices must be non-negative and below the tab count, or the selection swap is
            // skipped and only logged.
            if (oldTabPos != clickTabItemPosition &&
                itemCount > oldTabPos && itemCount > clickTabItemPosition &&
                oldTabPos >= 0 && clickTabItemPosition >= 0
            ) {
                this.changePositionSelectedState(oldTabPos, false)
                this.changePositionSelectedState(clickTabItemPosition, true)
            } else {
                AppUtils.log(msg = "VerticalTabAdapter switchSelectedPosition lastSelectedPosition:$oldTabPos - curSelectedPosition:$clickTabItemPosition")
            }
        }
    }

    /**
     * Called by SubscriptionListDataObserver with the tab groups; the work is done in the
     * companion function.
     */
    fun applyListData(listContent: ArrayList<Bundle>?) = applyListData(this, listContent)

    /**
     * Passing true shows the empty/loading tip and false hides it.
     */
    fun showEmptyTip(isEmpty: Boolean) = updateLoadingTip(isEmpty)

    /**
     * Pull to refresh reloads the page.
     */
    fun refreshData() = loadData()

    private fun loadData() {
        viewModel.loadSubscriptions(
            subUiType,
            tabFlag
        ).observe(viewLifecycleOwner, SubscriptionListDataObserver(this@SubscriptionListFragment))
    }

    companion object {
        //订阅内容的类型
        private const val KeySubType = "arg_sub_type_key"

        //标记是否是tab样式的内容列表
        private const val KeyTabFlag = "arg_tab_flag_key"

        //创建页面
        fun newInstance(subUiType: SubscriptionContentType, flag: Boolean): SubscriptionListFragment {
            return SubscriptionListFragment().apply {
                arguments = Bundle().apply {
                    putInt(KeySubType, subUiType.typeId)
                    putBoolean(KeyTabFlag, flag)
                }
            }
        }

        /**
         * A non-null list, even an empty one, makes the tab column visible and fills it. Null
         * hides the column and leaves the adapter's old items in place.
         */
        internal fun applyListData(
            fragment: SubscriptionListFragment,
            data: ArrayList<Bundle>?
        ) {
            if (data != null) {
                fragment.mBinding.secondaryRecyclerView.visibility = View.VISIBLE
                fragment.tabAdapter?.apply {
                    submitList(data)
                }
            }
            if (data == null) {
                fragment.mBinding.secondaryRecyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * 辅助作用用于加载loading tips
     * @param isLoading 是否需要显示
     */
    fun updateLoadingTip(isLoading: Boolean) {
        // Both paths do nothing until onViewCreated has bound the tip layout.
        if (isLoading) {
            val isLogin = AuthorizedSession.invokeIfLoggedIn()
            //显示loading之前根据内容类型设置loading文案
            loadingTipBinding?.run {
                // Content-specific text is used only in tab mode. Outside tab mode, empty is null
                // and the text falls through to news_empty_tips.
                val empty = if(tabFlag) subUiType else null
                // For example, tab mode with Discussions and no logged-in user selects
                // discussion_nologin_empty_text. Tab mode with any type other than Discussions or
                // News gets the default text.
                val textRes = when (empty) {
                    SubscriptionContentType.Discussions -> {
                        if (!isLogin) {
                            R.string.discussion_nologin_empty_text
                        } else {
                            R.string.discussion_empty_text
                        }
                    }
                    SubscriptionContentType.News -> {
                        if (!isLogin) {
                            R.string.user_sub_empty_tip_text2
                        }else {
                            R.string.user_sub_empty_tip_text
                        }
                    }
                    else -> null
                } ?: R.string.news_empty_tips
                AppUtils.showLoadingTip(this, textRes)
            }
        } else {
            loadingTipBinding?.run {
                AppUtils.hideLoadingTip(this)
            }
        }
    }
}
