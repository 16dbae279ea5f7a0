/*
 * Shows a pull-to-refresh list of members and acts on row clicks. ListViewDelegate asks the view
 * model for the first page using the tab model's list URL, and for later pages using a next URL,
 * and feeds ListAdapter, which builds MemberViewHolder rows for view type 101. Click events arrive
 * as Bundles on the event bus under identityValue, the same value the adapter receives. Subscribe
 * and unsubscribe clicks run a UserSubAction, and item clicks open the author's
 * PersonalActActivity. subscribeContext exists only between onCreateView and onDestroyView, and
 * only when the host is a BaseActivity.
 */
package com.sylato.rmt.mine.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import common.bus.EventBus
import app.member.follow.SubscribeContext
import app.member.follow.SubscribeItemType
import app.member.follow.SubscriptionChangedObserver
import app.member.follow.UserSubAction
import app.mine.interactive.SimpleDataListViewState
import app.logging.EventLogger
import app.extension.view.core.bundle.BundleUtils
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.LayoutSimpleDataListBinding
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.mine.interactive.SimpleDataListAdapter
import com.sylato.rmt.mine.interactive.SimpleDataListViewDelegate
import com.sylato.rmt.mine.members.holder.MemberViewHolder
import com.sylato.rmt.repository.PersonalAuthorInfoModel
import com.sylato.rmt.repository.PersonalAuthorInfoTabModel

class MemberListFragment : BaseFragment() {

    private lateinit var binding: LayoutSimpleDataListBinding
    val viewModel by viewModels<MemberListViewModel>()
    @JvmField
    val adapter: ListAdapter = ListAdapter(identityValue)
    lateinit var listViewDelegate: ListViewDelegate

    /**
     * This is null before onCreateView, after onDestroyView, or when the host is not a
     * BaseActivity; the event handler does nothing in those cases.
     */
    private var subscribeContext: SubscribeContext? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutSimpleDataListBinding.inflate(inflater, container, false)
        // The delegate holds the views that were just inflated, so it is rebuilt on every
        // onCreateView.
        listViewDelegate = ListViewDelegate(binding.myInteractiveDataList, binding.myInteractiveRefreshLL)
        (this.activity as? BaseActivity)?.let {
            subscribeContext = SubscribeContext(it, this, viewModel)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscribeContext = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list shows its loading state before the observers below are attached.
        listViewDelegate.resetToLoading()

        // The subscription is tied to viewLifecycleOwner, so it ends when the view is destroyed,
        // which is also when subscribeContext is cleared.
        EventBus.subscribe(identityValue).observe(viewLifecycleOwner, object: Observer<Any> {
            override fun onChanged(t: Any) {
                if (t !is Bundle) {
                    return
                }
                val removeEvent = false
                // The event is stored in the bundle as the enum constant's name
                val event = runCatching {
                    // A missing key gives null, and an unknown name makes enumValueOf throw, which
                    // runCatching turns into null; in both cases the event is dropped. For
                    // example, the stored string "ITEM_CLICK" becomes
                    // SubscribeItemType.ITEM_CLICK.
                    t.getString(SubscribeItemType::class.simpleName)?.let {
                        if (removeEvent) {
                            t.remove(SubscribeItemType::class.simpleName)
                        }
                        enumValueOf<SubscribeItemType>(it)
                    }
                }.getOrNull() ?: return

                EventLogger.log(event, "ViewEventExtension ->observeEvent onReceiveEvent ")
                // If there is no context, the event is still logged but not acted on.
                val context = subscribeContext ?: return
                // Every branch needs the author, so a Bundle without it has no effect.
                val author = t.getParcelable<PersonalAuthorInfoModel>("p_author_info_model")
                when(event) {
                    // This branch passes true to UserSubAction and the unsubscribe branch passes
                    // false; both are run through BundleUtils on the host activity.
                    SubscribeItemType.ITEM_ALREADY_SUB_BTN_CLICK -> {
                        if (author != null) {
                            BundleUtils.runAction(context.activity, UserSubAction(true, author, context))
                        }
                    }
                    SubscribeItemType.ITEM_UN_SUB_BTN_CLICK -> {
                        if (author != null) {
                            BundleUtils.runAction(context.activity, UserSubAction(false, author, context))
                        }
                    }
                    SubscribeItemType.ITEM_CLICK -> {
                        if (author != null) {
                            // The intent is built and started from the host activity using the
                            // author's uid.
                            context.activity.run {
                                startActivity(PersonalActActivity.createIntent(this, author.uid))
                            }
                        }
                    }
                }

            }
        })

        // When subscribeContext is null, no subscription result is observed.
        subscribeContext?.resultData?.observe(viewLifecycleOwner, SubscriptionChangedObserver(this))
    }

    inner class ListViewDelegate(mListView: RecyclerView, mRefreshLL: SwipeRefreshLayout): SimpleDataListViewDelegate(
        this@MemberListFragment, mListView, mRefreshLL, adapter, null) {
        /**
         * The first load sends the uid and the list URL taken from the arguments, with isPage
         * false; a missing argument is passed on as null.
         */
        override fun getStateLiveData(): LiveData<SimpleDataListViewState> {
            return viewModel.getMemberListData(
                identityValue,
                arguments?.getString("s_uid_key"),
                arguments?.getParcelable<PersonalAuthorInfoTabModel>("p_author_info_tab_model")?.listUrl,
                isPage = false
            )
        }

        /**
         * Later pages reuse the uid argument but take the URL supplied by the delegate, with
         * isPage true.
         */
        override fun loadPageLiveData(nextUrl: String): LiveData<SimpleDataListViewState> {
            return viewModel.getMemberListData(
                identityValue,
                arguments?.getString("s_uid_key"),
                nextUrl, isPage = true
            )
        }
    }

    class ListAdapter(receiverUiIdentity: String): SimpleDataListAdapter(receiverUiIdentity) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // View type 101 gets a MemberViewHolder; any other type is handled by the base
                // adapter.
                101 -> {
                    return MemberViewHolder(parent)
                }
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
