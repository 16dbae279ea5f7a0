/*
 * Shows a live page. onCreateView makes the status bar transparent, tints the navigation bar,
 * inflates the layout, binds the loading tip to that same root, and then calls fetchLiveData.
 * fetchLiveData reads the OpenInfoModel argument. Only when its detailUrl is a valid URL does it
 * show the loading tip and observe the view model's LiveData for that URL. styleTab and
 * updateTabView restyle a tab's custom view to match its selected state.
 */
package com.sylato.rmt.live.main

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import app.live.tabs.LiveDataObserver
import app.log2.AppUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentLiveBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding
import com.sylato.rmt.live.VerticalLivePresenter
import com.sylato.rmt.repository.OpenInfoModel
import app.main.core.util.StatusBarUtils

class LiveFragment : BaseFragment() {

    companion object {
        const val defaultValue = 0
    }

    val viewModel: LiveViewModel by viewModels()

    var loadingTipBinding: LayoutLoadingTip2Binding? = null
    var binding: FragmentLiveBinding? = null

    var presenter: VerticalLivePresenter? = null
    var tabLayoutMediator: TabLayoutMediator? = null

    fun fetchLiveData() {
        // Missing arguments, a null detailUrl or an invalid URL all stop here silently, so nothing
        // is shown or observed.
        arguments?.getParcelable<OpenInfoModel>("arg_open_info_obj_key")?.detailUrl?.takeIf { url -> URLUtil.isValidUrl(url) }?.let {
            loadingTipBinding?.apply { AppUtils.showLoading(this) }

            // Observing with viewLifecycleOwner ties the subscription to the fragment's view, so
            // it ends when that view is destroyed.
            viewModel.liveData(it).observe(viewLifecycleOwner, LiveDataObserver(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching unlinks the mediator's TabLayout from its pager before the bindings are
        // released.
        tabLayoutMediator?.detach()
        loadingTipBinding = null
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        activity?.apply {
            StatusBarUtils.setTransparentStatusBar(this)

            val color = this@LiveFragment.resources.getColor(R.color.live_bg_color, null)
            StatusBarUtils.setNavigationBarColor(window, color)
        }

        binding = FragmentLiveBinding.inflate(inflater, container, false)

        // The loading tip is bound from the fragment's own root, so its views come from the same
        // inflated layout; only its container background is cleared.
        loadingTipBinding = binding?.root?.let { LayoutLoadingTip2Binding.bind(it) }?.apply {
            loadingContainer.background = null
        }

        // This must run after loadingTipBinding is assigned, or the loading tip would not be
        // shown.
        fetchLiveData()

        // binding was assigned just above, so the non-null assertion holds.
        return binding?.root!!
    }

    /**
     * A selected tab gets the selected colour, the selected pixel text size and the indicator
     * drawable. An unselected tab makes the indicator INVISIBLE, which keeps its layout space, and
     * does not reset its background.
     */
    fun styleTab(itemBinding: TabItemOfTopLayoutBinding, isSelected: Boolean) {
        itemBinding.title.setTextColor(ResourcesCompat.getColor(resources, if (isSelected) R.color.live_selected_tab_color else R.color.live_unselected_tab_color, null))
        itemBinding.title.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (if (isSelected) resources.getDimensionPixelSize(R.dimen.live_selected_tab_text_size) else resources.getDimensionPixelSize(R.dimen.live_unselected_tab_text_size)).toFloat())
        itemBinding.indicator.apply {
            if (isSelected) setBackgroundResource(R.drawable.bg_child_tab_layout_indicator2)
            this.visibility = if (isSelected) { View.VISIBLE } else { View.INVISIBLE }
        }
    }

    fun updateTabView(tab: TabLayout.Tab, selected: Boolean) {
        // Tabs without a custom view are skipped. A bind failure, for example when the view lacks
        // the expected ids, is logged rather than thrown.
        tab.customView?.let { tabCustomView ->
            try {
                val bindingItem = TabItemOfTopLayoutBinding.bind(tabCustomView)
                styleTab(bindingItem, selected)
            } catch (e: Exception) {
                AppUtils.logError(
                    throwable = null,
                    msg = "LiveFragment->  ensureUiByState error: ${e.message}"
                )
            }
        }
    }

}
