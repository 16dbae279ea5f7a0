/*
 * Shows a user's activity list in a refreshable RecyclerView, with an intro row on top whose tab
 * clicks either open a member list or scroll past the intro. onCreateView builds the binding, a
 * scroll listener that feeds the running vertical offset into the view model, the list delegate
 * and a PersonalActParams holder. onViewCreated then starts loading and subscribes to item events
 * keyed by the fragment's identity value, to login events and to list data. The presenter exists
 * only from onCreateView until onDestroyView, so events arriving outside that window are ignored.
 */
package com.sylato.rmt.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.authorized.AuthEvent
import app.cache.UserInfoStore
import app.mine.event.AuthorInfoUpdater
import app.mine.event.FansCountObserver
import app.mine.event.PersonalActEvent
import app.mine.event.PersonalActParams
import app.mine.interactive.SimpleDataListViewState
import app.model.FeedType
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.LayoutSimpleDataListBinding
import com.sylato.rmt.mine.activity.holder.ActIntroViewHolder
import com.sylato.rmt.mine.activity.holder.ActLeftTextRightImgViewHolder
import com.sylato.rmt.mine.interactive.SimpleDataListAdapter
import com.sylato.rmt.mine.interactive.SimpleDataListViewDelegate
import com.sylato.rmt.mine.members.MemberListActivity
import com.sylato.rmt.repository.PersonalActItemModel
import com.sylato.rmt.repository.PersonalAuthorInfoTabModel
import com.sylato.rmt.subscription.user.LayoutLoadingTipViewHolder
import com.sylato.rmt.utils.ContentOpenHelper
import app.event.observeEvent
import com.sylato.rmt.utils.screenHeight

class PersonalActFragment : BaseFragment() {
    companion object {
        const val placeholderCode: Int = 0
    }

    /**
     * Scoped to the host activity when attached, so the activity sees the same scroll offset and
     * list data; it falls back to the fragment only when no activity is present.
     */
    private val viewModel: PersonalActViewModel by viewModels(ownerProducer = { activity ?: this })
    lateinit var mBinding: LayoutSimpleDataListBinding
    /**
     * Built at construction with the same identity value that onViewCreated uses as the
     * PersonalActEvent key.
     */
    @JvmField val listAdapter = ListAdapter(getIdentityValue())
    lateinit var mDataListViewDelegate: ListViewDelegate
    private var presenter: PersonalActParams? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LayoutSimpleDataListBinding.inflate(inflater, container, false).also {
            mBinding = it
            it.myInteractiveDataList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Sum of every dy since the view was created, never reset: scrolling down 300 then
                // up 120 stores 180.
                var totalScrollY = 0f
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalScrollY += dy
                    this@PersonalActFragment.viewModel.savedFloatLiveData.value = totalScrollY
                }
            })
            mDataListViewDelegate = ListViewDelegate(it.myInteractiveDataList, it.myInteractiveRefreshLL)
            // When the fragment has no activity here, presenter stays null and every
            // PersonalActEvent is dropped.
            activity?.let { act ->
                presenter = PersonalActParams(
                        activity = act,
                        fragment = this,
                        viewModel = viewModel,
                        listView = it.myInteractiveDataList
                )
            }
        }
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the list into its loading state before any observers are registered.
        mDataListViewDelegate.resetToLoading()
        viewLifecycleOwner.observeEvent<PersonalActEvent>(getIdentityValue()) { event, param ->
            presenter?.let { handler ->
                when (event) {
                    PersonalActEvent.ACT_ITEM_CONTENT_CLICK -> {
                        // Nothing opens unless the event bundle carries an item model with a
                        // non-null openInfoModel, which is passed on as the only entry of a new
                        // bundle.
                        param.getParcelable<PersonalActItemModel>("p_act_item_model")?.openInfoModel?.let { openInfoModel ->
                            val openArgs = Bundle(1)
                            openArgs.putParcelable("p_open_info_entities", openInfoModel)
                            ContentOpenHelper.openContent(handler.activity, openArgs)
                        }
                    }
                    // A tab type matching no FeedType counts as ACT, so unknown types and a
                    // missing tab model both take the scroll branch.
                    PersonalActEvent.ACT_INTRO_TAB_CLICK -> {
                        // 非活动类型的标签打开成员列表，否则滚动到简介下方
                        param.getParcelable<PersonalAuthorInfoTabModel>("p_author_info_tab_model")
                                ?.takeIf { tab ->
                                    (FeedType.values().firstOrNull { type -> type.value == tab.type } ?: FeedType.ACT) != FeedType.ACT
                                }
                                ?.let {
                                    val intent = Intent(handler.activity, MemberListActivity::class.java)
                                    // The whole event bundle, tab model included, becomes the
                                    // member list's extras.
                                    intent.putExtras(param)
                                    handler.activity.startActivity(intent)
                                }
                                ?: handler.listView.smoothScrollBy(0, handler.viewModel.introInfoHeight)
                    }
                    else -> Unit
                }
            }
        }

        viewLifecycleOwner.observeEvent<AuthEvent>(AuthEvent.EVENT_KEY) { event, _ ->
            when (event) {
                AuthEvent.Login,
                AuthEvent.Logout -> {
                    // The refresh spinner is shown before the list is reloaded, so a login or
                    // logout visibly triggers a refresh.
                    this.mDataListViewDelegate.mRefreshLL?.isRefreshing = true
                    this.mDataListViewDelegate.observeData()
                }
                AuthEvent.Change -> {
                    // The author info is refreshed only when both the stored user id and the
                    // "u_token_key" token exist and are non-blank; otherwise the event is ignored.
                    val userInfo = AuthorInfoUpdater(this)
                    val userInfoStore = UserInfoStore()
                    val uid = userInfoStore.userId
                    if (uid != null) {
                        val token = userInfoStore.mSharedPreferences.getString("u_token_key", null)
                        if (token != null && !uid.isBlank() && !token.isBlank()) {
                            userInfo(userInfoStore, uid, token)
                        }
                    }
                }
                else -> null
            }
        }
        // Bound to the view lifecycle, so the observer is removed with the view and added again on
        // recreation.
        this.viewModel.listLiveData.observe(viewLifecycleOwner, FansCountObserver(this))
    }

    inner class ListViewDelegate(mListView: RecyclerView, mRefreshLL: SwipeRefreshLayout) : SimpleDataListViewDelegate(
            this@PersonalActFragment,
            mListView,
            mRefreshLL,
            listAdapter,
            PersonalActItemDecoration(mListView.context)
    ) {
        /**
         * The first page is requested with a null next URL; later pages pass the URL the delegate
         * supplies, both for the uid read from the arguments.
         */
        override fun getStateLiveData(): LiveData<SimpleDataListViewState> =
            this@PersonalActFragment.viewModel.getActivityListData(getIdentityValue(), this@PersonalActFragment.uid, null)

        override fun loadPageLiveData(nextUrl: String): LiveData<SimpleDataListViewState> {
            return this@PersonalActFragment.viewModel.getActivityListData(getIdentityValue(), this@PersonalActFragment.uid, nextUrl)
        }
    }

    /**
     * Read from the arguments on every access and null when no "args_uid" was supplied.
     */
    val uid: String?
        get() = arguments?.getString("args_uid")

    class ListAdapter(receiverUiIdentity: String) : SimpleDataListAdapter(receiverUiIdentity) {
        // Assigned when an intro holder is attached and kept after it detaches, so the height
        // calculation may read an old holder's bottom.
        @JvmField var introViewHolder: ActIntroViewHolder? = null
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            if (holder is LayoutLoadingTipViewHolder) {
                //当item太少时，为了将 introViewHolder 滞留在Top位置，我们需要把LayoutLoadingTipViewHolder的高度设置至足够的高度：当前屏幕高度-intro-toolbar-divider
                holder.itemView.run {
                    layoutParams.apply {
                        // Example: screen height 1920, intro bottom 700, toolbar 144 and divider
                        // 24 give 1920 - 700 - 144 - 24 = 1052; before any intro holder is
                        // attached its bottom counts as 0.
                        layoutParams.height = screenHeight(holder.itemView.context) - (this@ListAdapter.introViewHolder?.itemView?.bottom
                                ?: 0) - holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.toolbar_height) - holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.bold_divider_height)
                    }
                    holder.setBackgroundColor(R.color.discussion_introduction_color)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Types 100 and 101 are the same values the item decoration styles.
            return when (viewType) {
                100 -> ActIntroViewHolder(parent)
                101 -> ActLeftTextRightImgViewHolder(parent)
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            if (holder is ActIntroViewHolder) {
                introViewHolder = holder
            }
        }
    }
}
