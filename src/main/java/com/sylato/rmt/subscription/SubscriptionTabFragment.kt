/*
 * Hosts two subscription pages in a ViewPager2 linked to a TabLayout: the user's own subscriptions
 * first and the news subscription list second. The binding is inflated in onCreateView.
 * onViewCreated then wires the pager adapter, the tab mediator and a listener on the EventBus
 * ToggleEditModel channel, and all three are set up only when the fragment has an activity. That
 * listener turns an edit mode on or off by disabling or enabling page swiping and tab clicks, so
 * the current page cannot change while editing. The mediator created there is detached in
 * onDestroy.
 */
package com.sylato.rmt.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.log2.AppUtils
import app.subscription.content.ClickEventType
import app.subscription.content.SubscriptionContentType
import app.subscription.content.SubscriptionTabConfigurator
import app.subscription.content.SubscriptionTabInsetsListener
import app.subscription.content.TabSelectionListener
import common.bus.EventBus
import com.google.android.material.tabs.TabLayoutMediator
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentSubscriptionTabBinding
import com.sylato.rmt.subscription.user.UserSubscriptionFragment

class SubscriptionTabFragment : BaseFragment() {
    companion object {
        /**
         * Tab title string resources in page order; the array's size sets both the page count and
         * the offscreen page limit.
         */
        @JvmField
        val TAB_TITLES = arrayOf(
            R.string.my_news_subscription,
            R.string.all_news_subscription
        )
    }

    /**
     * Assigned in onCreateView and read by onViewCreated and by the event observer, so it must not
     * be used before the view is created.
     */
    lateinit var mBinding: FragmentSubscriptionTabBinding

    //<editor-fold desc="ViewPager And Tab">
    private var pagerAdapter: SubscriptionPagerAdapter? = null

    /**
     * Assigned only inside the activity check in onViewCreated.
     */
    private lateinit var mTabLayoutMediator: TabLayoutMediator
    //</editor-fold>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentSubscriptionTabBinding
            .inflate(inflater, container, false)
            .also { mBinding = it }

        val view = mBinding.root
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        mTabLayoutMediator.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.contentLayout
            .setOnApplyWindowInsetsListener(
                SubscriptionTabInsetsListener(this)
            )

        activity
            ?.let { activity ->
                SubscriptionPagerAdapter(activity).let { adapter ->
                    pagerAdapter = adapter

                    mBinding
                        .viewPager
                        .also { viewPager ->
                            viewPager.adapter = pagerAdapter
                            AppUtils.configureViewPager(viewPager)
                            // With the limit equal to the page count, both pages stay created once
                            // they are loaded instead of being rebuilt when swiped away.
                            viewPager.offscreenPageLimit = TAB_TITLES.size
                        }
                }

                mTabLayoutMediator =
                    TabLayoutMediator(
                        mBinding.tabLayout,
                        mBinding.viewPager,
                        SubscriptionTabConfigurator(this)
                    )
                mBinding
                    .tabLayout
                    .addOnTabSelectedListener(TabSelectionListener())

                // attach throws IllegalStateException if the mediator is already attached or the
                // pager has no adapter; runCatching drops that failure and leaves the tabs
                // unlinked instead of crashing.
                runCatching {
                    mTabLayoutMediator.attach()
                }

                // Observed with the view lifecycle owner, so delivery stops when the view is
                // destroyed, and each onViewCreated registers a fresh observer.
                EventBus
                    .channel(ClickEventType.ToggleEditModel.name)
                    .observe(
                        viewLifecycleOwner,
                        object : Observer<Any?> {
                            private val consume = false
                            override fun onChanged(value: Any?) {
                                // Only Bundles carry an event; anything else sent on the channel
                                // is ignored.
                                if (value !is Bundle) {
                                    return
                                }
                                runCatching {
                                    // The event name is stored under the simple name of the
                                    // ClickEventType class. A missing key yields null, and an
                                    // unknown name makes valueOf throw, which runCatching turns
                                    // into null, so both cases are ignored.
                                    value.getString(ClickEventType::class.simpleName)
                                        ?.also { valueForKey ->
                                            if (consume) {
                                                value.remove(ClickEventType::class.simpleName)
                                            }
                                        }
                                        ?.let { valueForKey ->
                                            ClickEventType.valueOf(valueForKey)
                                        }
                                }
                                    .getOrNull()
                                    ?.also { eventType ->
                                        AppUtils.logMessage("ViewEventExtension ->observeEvent onReceiveEvent $eventType")
                                        when (eventType) {
                                            ClickEventType.ToggleEditModel -> {
                                                // True enters edit mode and disables swiping and tab
                                                // clicks; false, or a missing key, re-enables both.
                                                val enterEditUI = value.getBoolean("b_enter_edit_flag_key")
                                                mBinding.viewPager.isUserInputEnabled = enterEditUI.not()
                                                repeat(times = mBinding.tabLayout.tabCount, action = { index ->
                                                    mBinding.tabLayout.getTabAt(index)?.view?.also { it.isClickable = enterEditUI.not() }
                                                })
                                            }
                                            else -> {}
                                        }
                                    }
                            }
                        }
                    )
            }
    }

    /**
     * Built on this fragment, so the page fragments belong to this fragment's child manager, not
     * to the activity's FragmentManager.
     */
    private inner class SubscriptionPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(this@SubscriptionTabFragment) {

        override fun getItemCount(): Int = TAB_TITLES.size

        /**
         * Position 0 is the user page; getItemCount returns 2, so only position 1 reaches the else
         * branch.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> UserSubscriptionFragment()
            else -> SubscriptionListFragment.newInstance(
                SubscriptionContentType.News,
                false
            )
        }
    }
}
