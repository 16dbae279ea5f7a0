/*
 * Shows the user's subscriptions. onCreateView inflates the layout, starts the first load and
 * subscribes three event observers, and later lifecycle callbacks decide when to reload. A reload
 * either re-runs the initial load behind the loading tip or, when forceRefresh is set, requests
 * forced data that the update observer handles. The observers reach back into adapter,
 * editSubActionHelper and the bindings, so those must be set before matching events arrive.
 */
package com.sylato.rmt.subscription.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.log2.AppUtils
import app.subscription.edit.SubscriptionAdapterHolder
import app.subscription.edit.UserSubscriptionController
import app.subscription.edit.UserSubscriptionInitObserver
import app.subscription.edit.UserSubscriptionUpdateObserver
import common.bus.EventBus
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentSubscriptionUserBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding

class UserSubscriptionFragment : BaseFragment() {


    companion object{
        const val INITIAL_INDEX = 0;
    }

    var subscribeHelper: SubscriptionAdapterHolder? = null
        get() = field

    var adapter: UserSubscriptionAdapter? = null
        get() = field

    private val viewModel by viewModels<UserSubViewModel>()

    lateinit var mFragmentBinding: FragmentSubscriptionUserBinding

    lateinit var mLoadingBinding: LayoutLoadingTip2Binding

    fun getLoadingBinding(): LayoutLoadingTip2Binding = mLoadingBinding

    lateinit var editSubActionHelper: UserSubscriptionController

    /**
     * Needs mLoadingBinding, so it may run only after onCreateView has bound it. Every call
     * registers a new init observer on the returned data.
     */
    fun loadData() {
        AppUtils.showLoading(mLoadingBinding)
        viewModel.getUserSubscription(identityValue, false).observe(viewLifecycleOwner,UserSubscriptionInitObserver(this))
    }

    fun onRefreshData(){
        if(forceRefresh){
            viewModel.getUserSubscription(identityValue,true)
                .observe(viewLifecycleOwner, UserSubscriptionUpdateObserver(this))
        }else{
            loadData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mFragmentBinding = FragmentSubscriptionUserBinding.inflate(inflater,container,false)
        // The loading tip is bound onto the fragment's own root view rather than inflated
        // separately.
        mLoadingBinding = LayoutLoadingTip2Binding.bind(mFragmentBinding.root)
        loadData()
        // Both view observers listen on the channel named by identityValue and are created with
        // consumeOnRead false, so each one sees the full bundle.
        EventBus.get(identityValue).observe(viewLifecycleOwner, ClickEventObserver(false, this, this))
        EventBus.get(identityValue).observe(viewLifecycleOwner, BannerItemObserver(false, this, this))
        EventBus.get("s_global_subscribe_event_key").observe(viewLifecycleOwner, ClickEventLogObserver(false, this))
        canRefresh = false
        return mFragmentBinding.root
    }

    @JvmField
    var forceRefresh = false

    private var canRefresh = false

    /**
     * Starts true, so the first switch to visible counts as a change and triggers a refresh.
     */
    private var mNowHiddenState = true

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AppUtils.log(null,"----> UserSub onHiddenChanged hidden:$hidden mNowHiddenState:$mNowHiddenState", 1)
        if (mNowHiddenState != hidden) {
            if (!hidden) {
                AppUtils.log(null,"----> UserSub onHiddenChanged in ---> onRefreshData", 1)
                onRefreshData()
            }
        }
        mNowHiddenState = hidden
    }

    override fun onPause() {
        super.onPause()
        // Arms a single refresh for the next onResume, which clears the flag after refreshing.
        canRefresh = true
        AppUtils.log(null,"----> UserSub onPause", 1)
    }

    override fun onResume() {
        super.onResume()
        AppUtils.log(null,"----> UserSub onResume mCanRefresh:$canRefresh", 1)
        if (canRefresh) {
            onRefreshData()
            canRefresh = false
        }
    }
}
