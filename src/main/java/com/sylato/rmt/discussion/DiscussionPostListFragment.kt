/*
 * Shows a paged, pull-to-refresh list of discussion posts for one group and tab, taking the group
 * pk and the tab value from the fragment arguments. onCreateView builds the binding, a list
 * delegate that loads pages from DiscussionPostListViewModel, and a post item helper with exposure
 * tracking. onViewCreated then resets the list to loading and routes click, view and post-success
 * events to that helper. The adapter maps view types 100, 101 and 102 to its own holders and
 * leaves other types to the base adapter. View-scoped fields are nulled in onDestroyView.
 */
package com.sylato.rmt.discussion

import app.event.observeEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.comment.ui.EventType as ViewEvent
import app.discussion.post.DiscussionPostItemHelper
import app.discussion.post.ItemUpdateObserver
import app.discussion.post.PostClickEvent
import app.discussion.post.PostListDataHolder
import app.mine.interactive.SimpleDataListViewState
import app.stats.PostEventType
import app.main.core.util.StatusBarUtils
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentDiscussionPostListBinding
import com.sylato.rmt.launcher.StatisticsViewModel
import com.sylato.rmt.mine.interactive.SimpleDataListAdapter
import com.sylato.rmt.mine.interactive.SimpleDataListViewDelegate
import com.sylato.rmt.repository.DiscussionTabItemModel
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.subscription.user.LayoutLoadingTipViewHolder
import com.sylato.rmt.ui.DiscussionItemDecoration
import com.sylato.rmt.ui.NineImgLoader

/**
 * 圈子帖子列表
 */
class DiscussionPostListFragment : BaseFragment() {

    companion object {
        /**
         * Both models are stored as Parcelables under fixed keys; model may be null, and then
         * getTabValueFromArguments yields null.
         */
        fun createInstance(openInfoModel: OpenInfoModel, model: DiscussionTabItemModel?): DiscussionPostListFragment {
            val arguments = Bundle()
            arguments.putParcelable("args_discussion_tab_item_model", model)
            arguments.putParcelable("args_open_info_model", openInfoModel)
            return DiscussionPostListFragment().apply {
                this.arguments = arguments
            }
        }

        /**
         * Yields null when arguments or the OpenInfoModel entry is absent; the delegate passes the
         * result on to getPostListLiveData unchanged.
         */
        fun getPkFromArguments(fragment: DiscussionPostListFragment) = fragment.run {
            arguments?.getParcelable<OpenInfoModel>("args_open_info_model")?.pk
        }

        fun getTabValueFromArguments(fragment: DiscussionPostListFragment) = fragment.run {
            arguments?.getParcelable<DiscussionTabItemModel>("args_discussion_tab_item_model")?.tabValue
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView, so outside code must null-check it once the
     * view is gone.
     */
    var binding: FragmentDiscussionPostListBinding? = null

    private var listViewDelegate: DiscussionListViewDelegate? = null
    private var postItemHelper: DiscussionPostItemHelper? = null

    /**
     * Built once per fragment instance rather than per view, so it survives onDestroyView; it
     * shares identityValue with the event observers in onViewCreated.
     */
    @JvmField
    val dataListAdapter = DiscussionDataListAdapter(identityValue)

    private val postViewModelLazy: DiscussionPostListViewModel by viewModels()
    fun getPostViewModel() = postViewModelLazy

    /** Loads the list again from its first page. */
    fun reloadList() = listViewDelegate?.observeData()

    private val statisticsViewModelLazy: StatisticsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_discussion_post_list, container, false)
        val fragmentContentViewBinding = FragmentDiscussionPostListBinding.bind(view).also {
            binding = it
        }
        // 关闭 Item change 动画，避免闪烁
        fragmentContentViewBinding.myInteractiveDataList.itemAnimator?.changeDuration = 0
        listViewDelegate = DiscussionListViewDelegate(
            fragmentContentViewBinding.myInteractiveDataList,
            fragmentContentViewBinding.myInteractiveRefreshLL
        ).also {
            // Only a string under the stat key that URLUtil accepts as an http or https URL is
            // sent, wrapped in a one-element list; a missing or non-network value sends nothing.
            it.resultCallback = { bundle ->
                bundle.getString("api_read_stat_url_key")
                    ?.takeIf { URLUtil.isNetworkUrl(it) }
                    ?.let {
                        statisticsViewModelLazy.sendStatistics(arrayListOf(it))
                    }
            }
        }
        // Stays null when the host is not a BaseActivity, and then every event handler in
        // onViewCreated and onStateChanged does nothing through the safe calls.
        postItemHelper = (activity as? BaseActivity)?.let { activity ->
            DiscussionPostItemHelper(
                activity, this@DiscussionPostListFragment,
                postViewModelLazy, dataListAdapter.postItemHolderHelper
            ).also {
                // Attaching with viewLifecycleOwner ties exposure tracking to the view's lifetime,
                // not the fragment's.
                it.exposureDetector.attach(
                    fragmentContentViewBinding.myInteractiveDataList,
                    viewLifecycleOwner
                )
            }
        }
        return fragmentContentViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these drops references to the destroyed views; the next onCreateView builds
        // fresh ones.
        binding = null
        listViewDelegate = null
        postItemHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the list into its loading state before the observers below are registered.
        listViewDelegate?.resetToLoading()
        // Events are matched by identityValue, the same identity given to the adapter, so each
        // list instance gets only its own item events.
        observeEvent<PostClickEvent>(identityValue, viewLifecycleOwner) { event, bundle ->
            postItemHelper?.handlePostEvent(event, bundle)
        }
        observeEvent<ViewEvent>(identityValue, viewLifecycleOwner) { event, bundle ->
            postItemHelper?.handleEvent(event, bundle)
        }
        // Intro data from the view model reaches the list through ItemUpdateObserver, tied to the
        // view lifecycle.
        postViewModelLazy.introLiveData.observe(
            viewLifecycleOwner,
            ItemUpdateObserver(this@DiscussionPostListFragment)
        )
        // This observer uses a fixed key instead of identityValue, so post-success events reach
        // every live instance of this fragment.
        observeEvent<PostEventType>("s_post_success_key", viewLifecycleOwner) { event, bundle ->
            postItemHelper?.handlePostSuccessEvent(event, bundle)
        }
    }

    /**
     * The decoration receives view types 101, 100 and 102, the same types onCreateViewHolder maps
     * to post, intro and video holders.
     */
    inner class DiscussionListViewDelegate(listView: RecyclerView, refreshLL: SwipeRefreshLayout) :
        SimpleDataListViewDelegate(
            this@DiscussionPostListFragment, listView, refreshLL,
            dataListAdapter,
            DiscussionItemDecoration(
                listView.context, arrayListOf(
                    101,
                    100, 102
                )
            )
        ) {
        /**
         * First-page request: nextUrl is null, and pk and tab value are read from the arguments on
         * each call.
         */
        override fun getStateLiveData(): LiveData<SimpleDataListViewState> = postViewModelLazy
            .getPostListLiveData(
                identityValue,
                getPkFromArguments(this@DiscussionPostListFragment),
                getTabValueFromArguments(this@DiscussionPostListFragment),
                null
            )

        /**
         * Later pages use the same pk and tab value with the nextUrl given by the base delegate.
         */
        override fun loadPageLiveData(nextUrl: String): LiveData<SimpleDataListViewState> {
            return postViewModelLazy
                .getPostListLiveData(
                    identityValue,
                    getPkFromArguments(this@DiscussionPostListFragment),
                    getTabValueFromArguments(this@DiscussionPostListFragment),
                    nextUrl
                )
        }

        /**
         * Clearing sentUrls before performStat lets items already reported be reported again after
         * each state change.
         */
        override fun onStateChanged(state: SimpleDataListViewState) {
            // 列表状态变化后清空已记录的统计地址并重新执行曝光统计
            postItemHelper?.let { helper ->
                helper.statsViewModel.sentUrls.clear()
                helper.exposureDetector.performStat()
            }
        }
    }

    class DiscussionDataListAdapter(receiverUiIdentity: String) :
        SimpleDataListAdapter(receiverUiIdentity) {

        private val imgLoaderHelper = NineImgLoader.Helper()

        /**
         * The base adapter's type wins unless it is INVALID_TYPE; otherwise the item's stored type
         * is used, and -1 only when position has no item.
         */
        override fun getItemViewType(position: Int): Int {
            val superItemType = super.getItemViewType(position)
            if (superItemType != RecyclerView.INVALID_TYPE) {
                return superItemType
            }
            return itemList.getOrNull(position)?.getInt("p_article_item_type") ?: -1
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // The lookup returns null when the holder at that position is not a
            // DiscussionPostViewHolder or is not currently laid out.
            imgLoaderHelper.bind(recyclerView) { position ->
                (recyclerView.findViewHolderForAdapterPosition(position) as? DiscussionPostViewHolder)?.imgLoader
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            if (holder is LayoutLoadingTipViewHolder) {
                val layoutParams = holder.itemView.layoutParams
                // Height is screen height minus the intro holder's bottom (0 if none has
                // attached), the toolbar height and the bold divider height; for example 2000 −
                // 600 − 150 − 20 = 1230 px.
                layoutParams.height = StatusBarUtils.getScreenHeight(holder.itemView.context) - (introInfoViewHolder?.itemView?.bottom
                    ?: 0) - holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.toolbar_height) -
                    holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.bold_divider_height)
                holder.setBackgroundColor(R.color.discussion_introduction_color)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                100 -> DiscussionIntroInfoViewHolder(parent)
                101 -> DiscussionPostViewHolder(parent)
                102 -> DiscussionVideoViewHolder(parent)
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            // Releases the binding made in onAttachedToRecyclerView.
            imgLoaderHelper.unBind()
        }

        /**
         * Holds the last intro holder that attached to the window; onBindViewHolder reads its
         * bottom edge.
         */
        var introInfoViewHolder: DiscussionIntroInfoViewHolder? = null

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            if (holder is DiscussionIntroInfoViewHolder) {
                introInfoViewHolder = holder
            }
        }

        @JvmField
        val postItemHolderHelper: PostListDataHolder = PostListDataHolder(this) {
            itemList
        }
    }
}
