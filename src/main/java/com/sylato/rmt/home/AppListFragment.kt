/*
 * Base list fragment that inflates fragment_base_list. From that one layout it binds the loading
 * tip on listRootView and sets up the RecyclerView with a linear layout and no item animations.
 * Both bindings are kept only from onCreateView until onDestroyView, and subclasses read them from
 * there.
 */
package com.sylato.rmt.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.log2.AppUtils

import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentBaseListBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding

abstract class AppListFragment : BaseFragment() {

    /**
     * Prefers "arg_api_url_key" and falls back to "s_list_api_url_key"; it is null when there are
     * no arguments or neither key is present.
     */
    val apiUrl: String? get() = arguments?.getString("arg_api_url_key") ?: arguments?.getString("s_list_api_url_key")
    /**
     * Non-null only between onCreateView and onDestroyView, so subclasses must null-check it
     * outside that span.
     */
    var binding: FragmentBaseListBinding? = null

    var loadingTipBinding: LayoutLoadingTip2Binding? = null

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // With no attached context the method returns no view and leaves both bindings null.
        val ctx = context ?: return null
        return inflater.inflate(R.layout.fragment_base_list, container, false).run {
            FragmentBaseListBinding.bind(this).apply {
                loadingTipBinding = LayoutLoadingTip2Binding.bind(listRootView).apply {
                    AppUtils.setupLoadingTip(this)
                }
                listContentContainer.apply {
                    setHasFixedSize(true)
                    setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
                    layoutManager = LinearLayoutManager(ctx)
                    itemAnimator = null
                }
                binding = this
            }.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both bindings here keeps this fragment from holding the destroyed view
        // hierarchy.
        binding = null
        loadingTipBinding = null
    }
}
