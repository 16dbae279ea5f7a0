/*
 * Shows a discussion's detail page. It wires the back and publish buttons and, when the arguments
 * carry an OpenInfoModel, places a DiscussionPostListFragment in the pager container. That list
 * fragment is reused if it is already attached, and otherwise built with the model. Once the list
 * fragment resumes, listeners that receive this fragment observe its post view model's intro and
 * loading state. The public fields let those listeners and the toolbar scroll listener reach back
 * into the page.
 */
package com.sylato.rmt.discussion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.discussion.post.DiscussionBackClickListener
import app.discussion.post.DiscussionIntroObserver
import app.discussion.post.DiscussionPublishClickListener
import app.discussion.post.DiscussionStateObserver
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentDiscussionDetailBinding
import com.sylato.rmt.databinding.LayoutDiscussionPostToolbarBinding
import com.sylato.rmt.repository.OpenInfoModel
import kotlinx.coroutines.launch

class DiscussionDetailFragment : BaseFragment() {

    /**
     * These are public JVM fields so the listener classes can reach the views; both stay null
     * until onCreateView runs.
     */
    @JvmField
    var binding: FragmentDiscussionDetailBinding? = null
    @JvmField
    var toolbarBinding: LayoutDiscussionPostToolbarBinding? = null

    @JvmField
    var postListFragment: DiscussionPostListFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentDiscussionDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        // The toolbar views are looked up inside the detail layout's root rather than inflated
        // separately.
        toolbarBinding = LayoutDiscussionPostToolbarBinding.bind(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarBinding?.backLayoutIcon?.setOnClickListener(DiscussionBackClickListener(this))
        binding?.discussionPostingBt?.setOnClickListener(DiscussionPublishClickListener(this))

        val openInfoModel = arguments?.getParcelable<OpenInfoModel>("p_open_info_entities")
        val discussionListFragment = if (openInfoModel != null) {
            // After recreation, the child manager may already hold the list fragment; it is then
            // reused and postListFragment is left as it was.
            val fragment = childFragmentManager.findFragmentById(R.id.discussionPager)
            if (fragment is DiscussionPostListFragment) fragment else {
                val postListFragmentArguments = Bundle()
                postListFragmentArguments.putParcelable(
                    "args_discussion_tab_item_model", null
                )
                postListFragmentArguments.putParcelable(
                    "args_open_info_model", openInfoModel
                )

                DiscussionPostListFragment().apply {
                    arguments = postListFragmentArguments
                    postListFragment = this
                }
            }
        } else null

        discussionListFragment?.apply {
            // The scope and resume state belong to the list fragment, so the observers are added
            // only once its view exists, and they are bound to its view lifecycle.
            lifecycleScope.launch {
                var firstResume = true
                whenResumed {
                    if (firstResume) {
                        firstResume = false

                        getPostViewModel().introLiveData.observe(
                            viewLifecycleOwner, DiscussionIntroObserver(this@DiscussionDetailFragment)
                        )
                        getPostViewModel().loadingStateLiveData.observe(
                            viewLifecycleOwner, DiscussionStateObserver(this@DiscussionDetailFragment)
                        )
                    }
                }
            }
            // This runs in both branches, so a reused fragment is replaced by itself.
            this@DiscussionDetailFragment.childFragmentManager.beginTransaction()
                .replace(R.id.discussionPager, this)
                .commit()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
