/*
 * Shows a ViewPager2 of post-list pages under a TabLayout, built from the OpenInfoModel passed in
 * the fragment arguments. onCreateView inflates one layout and binds both the container and the
 * toolbar bindings to it. onViewCreated then wires the clicks, sets a PostPagerAdapter whose
 * tabItems start empty, and attaches the TabLayoutMediator. Last, it starts a background load
 * keyed on the model's pk and hands its result to an observer tied to the view lifecycle. The page
 * count follows tabItems, so the pager shows no pages until that list is filled.
 */
package com.sylato.rmt.discussion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.liveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.discussion.post.CloseClickListener
import app.discussion.post.IntroInfoObserver
import app.discussion.post.loadDiscussionTabData
import app.discussion.post.PublishClickListener
import app.discussion.post.TabConfigurator
import app.discussion.post.TabSelectionListener
import app.log2.AppUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentDiscussionContainerBinding
import com.sylato.rmt.databinding.LayoutDiscussionPostToolbarBinding
import com.sylato.rmt.repository.DiscussionTabItemModel
import com.sylato.rmt.repository.OpenInfoModel
import kotlinx.coroutines.Dispatchers

class DiscussionPostPagerFragment : BaseFragment() {

    lateinit var binding: FragmentDiscussionContainerBinding
    lateinit var toolbarContentBinding: LayoutDiscussionPostToolbarBinding
    private lateinit var tabLayoutMediator: TabLayoutMediator

    private val viewModel:DiscussionViewModel by viewModels()
    @JvmField
    var pagerAdapter: PostPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDiscussionContainerBinding.bind(inflater.inflate(R.layout.fragment_discussion_container, container, false))
        // The toolbar views are looked up inside the container's root, not inflated separately.
        toolbarContentBinding = LayoutDiscussionPostToolbarBinding.bind(binding.root)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy; the mediator is only assigned when onViewCreated got past the open
        // info check.
        if (::tabLayoutMediator.isInitialized) tabLayoutMediator.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or no parcelable under this key, the method returns early and the
        // listeners, adapter and mediator stay unset.
        val openInfoModel = arguments?.getParcelable<OpenInfoModel>("p_open_info_entities") ?: return
        toolbarContentBinding.backLayoutIcon.setOnClickListener(CloseClickListener(this))

        binding.discussionPostingBt.setOnClickListener(PublishClickListener(this))

        // The adapter is created only while the fragment has an activity; the activity value
        // itself is not used.
        activity?.let { activity ->
            binding.discussionPager.let { viewPager ->
                pagerAdapter = PostPagerAdapter(this, openInfoModel)
                viewPager.adapter = pagerAdapter
                AppUtils.configurePager(viewPager)
            }
        }

        // TabLayoutMediator.attach throws if the pager has no adapter, which happens when activity
        // was null above. The catch passes that to AppUtils.handleThrowable instead of crashing.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.discussionPager, TabConfigurator(this))
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener())
        try {
            tabLayoutMediator.attach()
        } catch (t: Throwable) {
            AppUtils.handleThrowable(t)
        }

        // Resolved on the main thread before the background load starts
        val discussionViewModel = viewModel
        val receiverUiIdentity = identityValue
        val pk = openInfoModel.pk
        // The liveData builder runs this block on Dispatchers.IO once the LiveData gets an active
        // observer.
        val live = liveData(Dispatchers.IO) {
            loadDiscussionTabData(pk, discussionViewModel, receiverUiIdentity)
        }
        // Binding to viewLifecycleOwner stops delivery when the view is destroyed, even though the
        // fragment itself may live on.
        live.observe(viewLifecycleOwner, IntroInfoObserver(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * tabItems decides both the page count and which DiscussionTabItemModel each page receives.
     */
    class PostPagerAdapter(fragment: Fragment, val openInfo: OpenInfoModel) : FragmentStateAdapter(fragment) {
        @JvmField
        val tabItems = arrayListOf<DiscussionTabItemModel>()

        override fun createFragment(position: Int): Fragment {
            // position must be below tabItems.size; ViewPager2 only asks for positions under
            // getItemCount.
            return DiscussionPostListFragment.createInstance(openInfo, tabItems[position])
        }

        override fun getItemCount(): Int {
            return tabItems.size
        }
    }
}
