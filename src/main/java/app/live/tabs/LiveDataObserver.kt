package app.live.tabs

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.log2.AppUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding
import com.sylato.rmt.live.VerticalLivePresenter
import com.sylato.rmt.live.main.LiveFragment
import com.sylato.rmt.live.main.LiveTabAdapter
import com.sylato.rmt.repository.LiveDataModel

/**
 * Result of the live page request: on success builds the presenter (player, status) and the tabs;
 * on failure shows the error tip, and tapping it requests again.
 */
class LiveDataObserver(private val fragment: LiveFragment) : Observer<Bundle> {

    override fun onChanged(value: Bundle) {
        val binding = fragment.binding ?: return
        val model: LiveDataModel? = if (value.getBoolean("b_response_state_key", false)) {
            value.getParcelable("p_live_api_data_key")
        } else null
        val tip = fragment.loadingTipBinding
        if (model == null) {
            tip?.apply {
                root.visibility = View.VISIBLE
                loadingCycleView.visibility = View.GONE
                errorIcon.visibility = View.VISIBLE
                tipText.text = value.getString("s_api_msg_key")
                    ?: root.resources.getString(R.string.web_server_error_tip_text)
                root.setOnClickListener { RefreshLiveFragmentAction(fragment).invoke() }
            }
            return
        }
        tip?.let { AppUtils.hideLoadingTip(it) }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        val presenter = fragment.presenter ?: VerticalLivePresenter(binding.livePlayer, binding, lifecycle, fragment)
            .also {
                fragment.presenter = it
                lifecycle.addObserver(it)
            }
        presenter.liveDataStore.liveData = model
        presenter.liveDataStore.detailInfo = model.detailInfo
        model.detailInfo?.liveStat?.let { presenter.liveDataStore.sourceType = it }
        // a horizontal live shows its comments in the tabs below the player: the presenter hands them on
        presenter.bulletPaused = !model.isVerticalLive()
        presenter.applyLiveStatus()

        // One page per tab of a known type; the tab's own fragment reads its model and the
        // presenter id (the parent receiver of its share and polling events) from the bundle.
        val tabs = ArrayList<Bundle>()
        model.tabArray?.forEach { tab ->
            tab ?: return@forEach
            val type = LiveTabType.values().firstOrNull { it.apiType == tab.type } ?: return@forEach
            tabs += Bundle().apply {
                putInt("i_item_ui_type_key", type.value)
                putParcelable("p_tab_entities_key", tab)
                putString("s_item_title_key", tab.name)
                putString("s_list_api_url_key", tab.webUrl)
                putString("s_api_url_key", tab.apiUrl)
                putInt("i_polling_interval_key", tab.getDetailRefreshSecond() ?: -1)
                putString("s_item_event_parent_receiver_id_key", fragment.getIdentityValue())
            }
        }
        binding.viewPager.adapter = LiveTabAdapter(tabs, fragment.requireActivity())
        // Cleared before the mediator attaches, so its own listener (a tapped tab turns the pager) stays.
        binding.tabLayout.clearOnTabSelectedListeners()
        fragment.tabLayoutMediator?.detach()
        fragment.tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val item = TabItemOfTopLayoutBinding.inflate(fragment.layoutInflater, binding.tabLayout, false)
            item.title.text = tabs.getOrNull(position)?.getString("s_item_title_key")
            fragment.styleTab(item, position == binding.viewPager.currentItem)
            tab.customView = item.root
        }.also { it.attach() }
        binding.tabLayout.addOnTabSelectedListener(LiveTabSelectionListener(fragment))
        binding.tabLayout.visibility = if (tabs.isEmpty()) View.GONE else View.VISIBLE
    }
}
