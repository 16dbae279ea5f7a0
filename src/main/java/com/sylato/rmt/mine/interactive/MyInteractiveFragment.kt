/*
 * Hosts a tabbed screen: a TabLayout linked to a ViewPager2 whose pages, one per InteractiveTab
 * value, come from the inner InteractivePagerAdapter. onCreateView inflates and binds the layout,
 * onViewCreated wires the back button, adapter, pager setup, tab selection listener and
 * TabLayoutMediator, and onDestroy detaches the mediator. Because mTabLayoutMediator is lateinit
 * and only assigned in onViewCreated, onDestroy relies on that having run first.
 */
package com.sylato.rmt.mine.interactive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.log2.setupViewPager
import app.mine.interactive.FinishActivityClickListener
import app.mine.interactive.InteractiveTab
import app.mine.interactive.MyInteractiveTabConfigurator
import com.google.android.material.tabs.TabLayoutMediator
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentMyInteractiveBinding

class MyInteractiveFragment : BaseFragment() {
    private lateinit var mTabLayoutMediator: TabLayoutMediator
    lateinit var mBinding: FragmentMyInteractiveBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        mBinding = FragmentMyInteractiveBinding.bind(
            inflater.inflate(
                R.layout.fragment_my_interactive,
                container,
                false
            )
        )

        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mTabLayoutMediator.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The back button and the adapter are only set when the fragment is attached to an
        // activity; that activity is the host passed to FragmentStateAdapter.
        activity?.run {
            mBinding.myInteractiveBackBtn.setOnClickListener(FinishActivityClickListener(this))
            mBinding.myInteractivePager.adapter = InteractivePagerAdapter(this)
        }

        mBinding.myInteractivePager.setupViewPager()
        // Setting the limit to the tab count keeps every page created and retained rather than
        // rebuilt on swipe.
        mBinding.myInteractivePager.offscreenPageLimit = InteractiveTab.values().size

        mTabLayoutMediator = TabLayoutMediator(mBinding.myInteractiveTopTab, mBinding.myInteractivePager, MyInteractiveTabConfigurator(this))
        mBinding.myInteractiveTopTab.addOnTabSelectedListener(TabSelectionListener())
        // attach() throws if the pager has no adapter, e.g. when activity was null above;
        // runCatching swallows that, leaving the tabs unlinked instead of crashing.
        mTabLayoutMediator.runCatching {
            attach()
        }

    }

    inner class InteractivePagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount() = InteractiveTab.values().size

        /**
         * Tabs are matched by their position field, not their ordinal; a position with no matching
         * tab falls back to REPLY.
         */
        override fun createFragment(position: Int): Fragment {
            // 根据 `InteractiveTab` 创建对应的 Fragment
            val fragment = when (InteractiveTab.values().find { it.position == position } ?: InteractiveTab.REPLY) {
                // Flag 1 (my comments) and 2 (replies to me) tell the shared list fragment which list to show.
                InteractiveTab.REPLY -> MyCommentAndReplyFragment().apply {
                    arguments = bundleOf("arg_flag_key" to 2)
                }
                InteractiveTab.COMMENT -> MyCommentAndReplyFragment().apply {
                    arguments = bundleOf("arg_flag_key" to 1)
                }
                InteractiveTab.LIKED -> MyLikeFragment()
            }
            return fragment
        }
    }

    companion object {
        /**
         * Used as the updateTabStyle argument for a selected tab.
         */
        const val DEFAULT_TAB_INDEX = 0
    }
}
